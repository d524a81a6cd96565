/*
 * Builds one travel button per game location, split across two layout rows, and wires each button
 * to move the player, advance a day and refresh the screen. init stores the activity and game,
 * builds the buttons, then fetches the shared list, buy/sell and info creators from
 * CreatorsSingleton that the click handler later uses to refresh. updateDependencies rebuilds the
 * managers and adds a new set of buttons each time it is called. Button ids are the location
 * ordinals, so later lookups find a location's button by its ordinal.
 */
package main.creators;

import android.app.Activity;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableRow;

import com.google.android.gms.ads.InterstitialAd;

import logic.InGameStoreManager;
import logic.LocationMovementManager;

import main.dopewars.resources.R;

import model.CurrentGame;
import model.enums.Location;

import util.Util;
import util.customviews.NumberPicker;

/**
 * Adds buttons for every location in the game.
 * 
 */
public class LocationCreator {

	/**
	 * Base for the buttons' view ids; at 0, each button's id equals its loop index, which is also
	 * its location's ordinal in Location.values().
	 */
	public static final int LOCATION_BUTTONS_ID_STARTING_INT = 0;

	private Activity context;
	private CurrentGame currentGame;
	private LocationMovementManager locationMovementManager;
	private InGameStoreManager storeManager;

	private ListViewsCreator listViewsCreator;
	private BuySellControlsCreator buySellControlsCreator;
	private InfoCreator infoCreator;


	LocationCreator() {
	}
	
	public void init(Activity context, CurrentGame currentGame, final InterstitialAd interstitialAd) {
		updateDependencies(context, currentGame, interstitialAd);

		// These creators come from CreatorsSingleton and are used by refreshViews, so a click
		// before init finishes would hit null fields.
		listViewsCreator = CreatorsSingleton.getListViewsCreatorInstance(context, currentGame);
		buySellControlsCreator = CreatorsSingleton.getBuySellControlsCreatorInstance(context, currentGame);
		infoCreator = CreatorsSingleton.getInfoCreatorInstance(context, currentGame);

	}

	/**
	 * Builds new managers from the passed game and adds fresh buttons to both rows on every call,
	 * so calling it twice leaves duplicate buttons.
	 */
	public void updateDependencies(Activity context, CurrentGame currentGame, final InterstitialAd interstitialAd) {
		this.context = context;
		this.currentGame = currentGame;
		this.locationMovementManager = new LocationMovementManager(currentGame, context);
		this.storeManager = new InGameStoreManager(context);
		createLocationButtons(interstitialAd);		
	}
	
	private void createLocationButtons(final InterstitialAd interstitialAd) {

		LinearLayout buttonsLayout1 = (LinearLayout) context.findViewById(R.id.locationRow1);
		LinearLayout buttonsLayout2 = (LinearLayout) context.findViewById(R.id.locationRow2);

		// Zero width with weight 1 makes the buttons in a row share its width equally; this lp is
		// the one passed to addView below.
		TableRow.LayoutParams lp = new TableRow.LayoutParams(0, android.view.ViewGroup.LayoutParams.MATCH_PARENT, 1f);

		int idsIterator = LOCATION_BUTTONS_ID_STARTING_INT;

		// Collects every button id so the custom font can be applied to all of them in one call
		// after the loop.
		int[] btnIds = new int[Location.values().length];
		for (final Location location : Location.values()) {

			Button myButton = new Button(context);
			myButton.setId(idsIterator + LOCATION_BUTTONS_ID_STARTING_INT);

			btnIds[idsIterator] = myButton.getId();

			myButton.setText(location.getDisplayName(context));
			int pxDimens = context.getResources().getDimensionPixelSize(R.dimen.locationBtnTextSize);
			myButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, pxDimens);
			myButton.setLayoutParams(new TableRow.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
			myButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// Each click first moves the player and advances the day, then re-enables all
					// buttons before disabling only the one just clicked, which is now the current
					// location.
					locationMovementManager.passDayAndMoveLocation(location);
					redrawLocationButtons(true);
					disableSellBuyControls();

					v.setEnabled(false);

					refreshViews();

					// Shows an interstitial on day 4 and on every day that is a multiple of 13,
					// for example 13, 26 and 39.
					if (currentGame.getDaysPassed() == 4 || currentGame.getDaysPassed() % 13 == 0) {
						Util.showPopupAd(context.getResources().getBoolean(R.bool.is_pro), interstitialAd);
					}
				}

			});

			// Integer halving puts the smaller half in the first row: with 7 locations, 7 / 2 = 3,
			// so indexes 0 to 2 go to row 1 and 3 to 6 to row 2.
			if (idsIterator < Location.values().length / 2) {
				buttonsLayout1.addView(myButton, lp);
			} else {
				buttonsLayout2.addView(myButton, lp);
			}

			idsIterator++;
		}

		// disable current city button, otherwise the same city can be traveled
		((Button)this.context.findViewById(LOCATION_BUTTONS_ID_STARTING_INT + currentGame.getMarket().getCurrentLocation().ordinal())).setEnabled(false);

		//set the font to buttons
		Util.initViewWithFontButtons(this.context, btnIds);
	}

	/**
	 * A range of 0 to 0 with a current value of 0 leaves the picker fixed at zero and, through
	 * verifyNumberPicker, disables the buy/sell button.
	 */
	private void disableSellBuyControls() {
		verifyNumberPicker(0, 0, 0);
	}

	/**
	 * Sets the picker's range and value, locks text entry, and enables the buy/sell button only
	 * when currentAmount is non-zero.
	 */
	private void verifyNumberPicker(int startRange, int endRange, int currentAmount) {
		// initiates buttons and the number picker
		Button sellBuyButton = (Button) this.context.findViewById(R.id.buttonBuySell);
		NumberPicker nrPicker = (NumberPicker) this.context.findViewById(R.id.nrPicker);

		nrPicker.setRange(startRange, endRange);
		nrPicker.setCurrent(currentAmount);
		nrPicker.disableEditText();

		nrPicker.setIncrementAmount(incrementAmountForNumberPicker(currentAmount));
		if (currentAmount == 0) {
			sellBuyButton.setEnabled(false);
		} else {
			sellBuyButton.setEnabled(true);
		}
	}

	/**
	 * Step is a tenth of the amount, rounded down, once it exceeds 10, otherwise 1: 25 gives 2, 10
	 * gives 1, 105 gives 10.
	 */
	public static int incrementAmountForNumberPicker(int amount) {
		return amount > 10 ? amount / 10 : 1;
	}

	/**
	 * Walks ids from the base in the same order the buttons were created, so the count of ids
	 * matches the count of locations.
	 */
	private void redrawLocationButtons(boolean enabled) {
		int buttonId = LOCATION_BUTTONS_ID_STARTING_INT;

		for (Location location : Location.values()) {

			Button locationButton = (Button) context.findViewById(buttonId);
			locationButton.setEnabled(enabled);
			buttonId++;
		}
	}

	/**
	 * Loads the font asset again on every call; nothing is cached.
	 */
	public Typeface getTypeFace() {

		return Typeface.createFromAsset(context.getAssets(), "customfont.ttf");
	}

	/**
	 * Redraws the market and inventory lists, hides the buy/sell controls and refreshes the info
	 * panel after a move.
	 */
	private void refreshViews() {
		listViewsCreator.refreshListViews();
		buySellControlsCreator.disableSellBuyControlsWithHide();
		infoCreator.refreshInfo();
	}

}
