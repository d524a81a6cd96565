package util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

import main.dopewars.resources.R;

import model.enums.Location;
import model.resource.AbstractResource;
import model.resource.ResourceInventory;
import model.resource.ResourceMarket;

public class Util {


	public final static String RED_COLOR = "#FF3333";
	public final static String GREEN_COLOR = "#33CC33";
	public final static String BLUE_COLOR = "#0066CC";
	public final static String UP_ARROW = "&#9650";
	public final static String DOWN_ARROW = "&#9660";
	private final static String EQUAL = "=";


	/**
	 * gets resource names from the passed list
	 * @param list
	 * @param currentLocation
	 * @param context
	 * @return a String array containing all resource names in the list
	 */
	public static String[] getDisplayNameArrayFromList(
			List<? extends AbstractResource> list, Location currentLocation, Context context) {
		int i=0;
		// Sized at least one so verifyIfListIsEmpty always has slot 0 for its placeholder.
		String[] stringArr = new String[list.size()==0?1:list.size()];
		String color = "#FFFFFF";
		for (AbstractResource elem : list) {
			// Expensive is checked first, so a type listed as both expensive and cheap shows red.
			if(currentLocation.getExpensiveResources().contains(elem.getResourceType())) {
				color = RED_COLOR;
			}
			else if(currentLocation.getCheapResources().contains(elem.getResourceType())) {
				color = BLUE_COLOR;
			}
			else {
				color = "#FFFFFF";
			}
			stringArr[i] = "<font color=" + color + " >" + elem.getResourceType().getDisplayName(context) + "</font>";
			i++;
		}
		return verifyIfListIsEmpty(list.size(), stringArr, true, context);
	}

	public static String getStringFromResource(String stringResourceStringId, Context context) {
		Resources resources = context.getResources();
		// Looks the string up by name at runtime; an unknown name gives id 0, and getString then
		// throws Resources.NotFoundException.
		int stringResourceId = resources.getIdentifier(stringResourceStringId, "string", context.getPackageName());
		return resources.getString(stringResourceId);
	}

	/**
	 * Only touches slot 0 when size is zero; name lists get the localized empty label, all other
	 * columns an empty string so rows stay aligned.
	 */
	private static String[] verifyIfListIsEmpty(int size, String[] stringArr, boolean nameList, Context context) {
		if(size == 0 && nameList) {
			stringArr[0] = context.getResources().getString(R.string.emptyLabel);
		}
		else if(size == 0 && !nameList) {
			stringArr[0] = "";
		}
		return stringArr;

	}

	/**
	 * gets resource prices from the passed list
	 * @param list
	 * @param displayPriceIndicator flag regulating displaying of price indicators
	 * @param availableBudget
	 * @param displayPriceWithColor flag regulating displaying of price in color
	 * @param context
	 * @return a String array containing all resource prices in the list
	 */
	public static String[] getPriceArrayFromList(List<? extends AbstractResource> list, boolean displayPriceIndicator,
			int availableBudget, boolean displayPriceWithColor, Context context) {
		int i=0;
		String[] stringArr = new String[list.size()==0?1:list.size()];
		String priceIndicatorCharacter = EQUAL;
		String priceIndicatorColor = GREEN_COLOR;
		String priceIndicator = "";
		for (AbstractResource elem : list) {
			String price = "";
			// Reset on every element so the previous element's arrow and color never leak into
			// this one.
			priceIndicatorCharacter = EQUAL;
			priceIndicatorColor = GREEN_COLOR;
			if(elem.getPrice()<elem.getResourceType().getStandardPrice()) {
				priceIndicatorCharacter = Util.DOWN_ARROW;
				priceIndicatorColor = BLUE_COLOR;
			}
			else if(elem.getPrice()>elem.getResourceType().getStandardPrice()) {
				priceIndicatorCharacter = Util.UP_ARROW;
				priceIndicatorColor = RED_COLOR;
			}
			if(displayPriceIndicator) {
				priceIndicator =  "<big><font color=" + priceIndicatorColor + ">" + priceIndicatorCharacter + "</font></big>";
			}
			else {
				priceIndicator = "";
			}

			price = formatNrToCurrencyWithDollar(elem.getPrice());

			if(displayPriceWithColor) {
				// Affordable prices turn green; unaffordable ones stay uncolored rather than
				// turning red.
				if(availableBudget >= elem.getPrice()) {
					price = "<font color=" + GREEN_COLOR + ">" + price + "</font>";
				}
			}
			stringArr[i]=price + " " + priceIndicator;
			i++;
		}
		return verifyIfListIsEmpty(list.size(), stringArr, false, context);
	}

	/**
	 * gets resource amounts from the passed list
	 * @param list
	 * @param context
	 * @return a String array containing all resource amounts in the list
	 */
	public static String[] getAmountArrayFromList(List<ResourceInventory> list, Context context) {
		int i=0;
		String[] stringArr = new String[list.size()==0?1:list.size()];
		for (ResourceInventory elem : list) {
			stringArr[i]=Integer.toString(elem.getAmount());
			i++;
		}
		return verifyIfListIsEmpty(list.size(), stringArr, false, context);
	}

	/**
	 * gets sell prices of resources that the player owns
	 * @param invResourceList Resources in player's inventory
	 * @param marketResourceList Resources in current market
	 * @param context
	 * @return a String array containing all possible sell prices list
	 */
	public static String[] getSellPriceArrayFromMarketList(List<ResourceInventory> invResourceList,
			List<ResourceMarket> marketResourceList,
			Context context) {
		int i=0;
		String[] stringArr = new String[invResourceList.size()==0?1:invResourceList.size()];
		boolean resourceFound = false;
		for(ResourceInventory elem: invResourceList) {
			// If several market entries share the type, the last match wins; the flag is reset
			// below so one item's match cannot carry over to the next.
			for (ResourceMarket marketElem : marketResourceList) {
				if(elem.getResourceType().equals(marketElem.getResourceType())) {
					stringArr[i]="<font color=" + GREEN_COLOR + ">" + formatNrToCurrencyWithDollar(marketElem.getPrice()) + "</font>";
					resourceFound = true;
				}
			}
			if(!resourceFound) {
				stringArr[i]="";
			}
			resourceFound = false;
			i++;
		}
		return verifyIfListIsEmpty(invResourceList.size(), stringArr, false, context);
	}

	public static String formatNrToCurrencyWithDollar(int nr) {
		return new StringBuilder(formatNrToCurrency(nr)).append(" $").toString();
	}


	/**
	 * Groups digits in threes with dots from the right, e.g. 1234567 gives "1.234.567"; numbers of
	 * three or fewer characters are returned unchanged.
	 */
	public static String formatNrToCurrency(int nr) {
		int j=0;
		char[] nrArray = Integer.toString(nr).toCharArray();
		String result = Integer.toString(nr);
		if(nrArray.length>3) {
			result = "";
			for(int i=nrArray.length-1; i>=0; i--) {
				result+=nrArray[i];
				if(j==2) {
					result+=".";
					j=0;
				}
				else
					j++;
			}
			result = new StringBuffer(result).reverse().toString();
		}
		// A digit count divisible by three leaves a leading dot after reversal, e.g. 123456 builds
		// ".123.456", which becomes "123.456".
		if(result.toCharArray()[0]=='.')
			result = result.substring(1);
		return result;
	}

	/**
	 * Method used for displaying 2 strings with color.
	 * @param text1 First String
	 * @param text2 Second String
	 * @return text with both strings in gray
	 */
	public static String formStringWithPriceWithColorsDisabled(String text1, String text2) {
		return formStringWithBothColors(text1, text2, "#808080", "#808080");
	}

	/**
	 * Method used for displaying 2 strings with color.
	 * @param text1 First String
	 * @param text2 Second String
	 * @return text with first string in white and second string in green
	 */
	public static String formStringWithPriceWithColorsEnabledGreen(String text1, String text2) {
		return formStringWithBothColors(text1, text2, "#FFFFFF", "#339933");
	}

	/**
	 * Method used for displaying 2 strings with color.
	 * @param text1 First String
	 * @param text2 Second String
	 * @param color1 First string color
	 * @return text with first string in given color color and second string in green
	 */
	public static String formStringWithPriceWithGivenFirstColorsEnabledGreen(String text1, String text2, String color1) {
		return formStringWithBothColors(text1, text2, color1, "#339933");
	}

	/**
	 * Method used for displaying 2 strings with color.
	 * @param text1 First String
	 * @param text2 Second String
	 * @return text with first string in white and second string in blue
	 */
	public static String formStringWithPriceWithColorsEnabledBlue(String text1, String text2) {
		return formStringWithBothColors(text1, text2, "#FFFFFF", "#3366FF");
	}

	/**
	 * Method used for displaying 2 strings with color.
	 * @param text1 First String
	 * @param text2 Second String
	 * @param color1 First string color
	 * @return text with first string in given color and second string in blue
	 */
	public static String formStringWithPriceWithGivenFirstColorsEnabledBlue(String text1, String text2, String color1) {
		return formStringWithBothColors(text1, text2, color1, "#3366FF");
	}

	/**
	 * Method used for displaying 2 strings with color.
	 * @param text1 First String
	 * @param text2 Second String
	 * @param color1 First string color
	 * @param color2 Second string color
	 * @return text with first string in first given color and second string in second given color
	 */
	public static String formStringWithBothColors(String text1, String text2, String color1, String color2) {
		return "<font color=" + color1 + " >" + text1 + "</font> "
				+ "<font color=" + color2 + " >" + text2 + "</font>";
	}

	/**
	 * Method used for displaying 2 strings with color.
	 * @param text1 First String, not colored
	 * @param text2 Second String, colored
	 * @param color2
	 * @return text with first string in white and second string in given color
	 */
	public static String formStringWithFirstTextWhiteAndSecondColor(String text1, String text2, String color2) {
		return formStringWithBothColors(text1, text2, "#FFFFFF", color2);
	}

	public static Typeface getTypeFace(Activity context) {
		return Typeface.createFromAsset(context.getAssets(), "customfont.ttf");
	}

	/**
	 * Does nothing for pro users or when no ad is loaded yet, and in that case no reload is
	 * requested here.
	 */
	public static void showPopupAd(boolean isPro, final InterstitialAd interstitialAd) {

		if(!isPro) {
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
				// After the ad closes, a new request is loaded so the next call can find a loaded
				// ad.
				interstitialAd.setAdListener(new AdListener(){

					@Override
					public void onAdClosed() {
						AdRequest adRequest = new AdRequest.Builder().build();
						interstitialAd.loadAd(adRequest);
					}
				});
			}
		}
	}

	/**
	 * Unboxes each id, so a null element throws NullPointerException.
	 */
	private static int[] convertToArray(Integer ... viewsIds){
		int[] ids = new int[viewsIds.length];
		int i = 0;
		for(int viewId : viewsIds) {
			ids[i++] = viewId;
		}
		return ids;
	}

	public static void initViewWithFontButtons(final Activity context, final Integer ... viewsIds){
		int[] ids = convertToArray(viewsIds);
		initViewWithFont(context, true, ids);
	}

	public static void initViewWithFontButtons(final Activity context, final int[] viewsIds){
		initViewWithFont(context, true, viewsIds);
	}

	/**
	 * The typeface is loaded once per call and shared by all views. Every id must exist in the
	 * activity's current layout and match the buttons flag, because a missing view gives null and
	 * the wrong type fails the cast.
	 */
	private static void initViewWithFont(final Activity context, final boolean buttons, final int[] viewsIds) {
		Typeface font = Typeface.createFromAsset(context.getAssets(), "customfont.ttf");
		for (int viewId : viewsIds) {
			if(buttons) {
				final Button btnV = (Button)context.findViewById(viewId);
				btnV.setTypeface(font);
			} else {
				final TextView textV = (TextView)context.findViewById(viewId);
				textV.setTypeface(font);
			}
		}
	}
}
