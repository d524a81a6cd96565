/*
 * Adapter for the in-game store that shows each item's label with its price, a description and a
 * buy button. Each row is greyed out and its button disabled when the budget is below the price,
 * or when it is the max-health container and that has already been bought. A purchase goes to the
 * weapon or health managers depending on the item, then the info panel is refreshed and the list
 * redrawn so every row rechecks affordability against the new budget.
 */
package main.listviewitems;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import logic.HealthManager;
import logic.InGameStoreManager;
import logic.WeaponTransactionsManager;

import main.creators.CreatorsSingleton;
import main.creators.InfoCreator;
import main.dopewars.resources.R;

import model.CurrentGame;
import model.enums.OtherType;
import model.enums.WeaponType;

import util.Util;

public class StoreItemListView extends ArrayAdapter<String> {
	private final Activity context;
	private final List<Integer> prices;
	private final List<String> descriptions;
	private final List<String> labels;
	/**
	 * Item names used to look up a WeaponType or OtherType; read at the same position as labels,
	 * prices and descriptions.
	 */
	private final List<String> items;
	private final Typeface font;
	private CurrentGame currentGame;
	private InGameStoreManager storeManager;

	public StoreItemListView(Activity context, int resourceId, List<String> labels, List<Integer> prices, List<String> descriptions, CurrentGame currentGame, List<String> items) {
		super(context, resourceId, labels);
		font = Typeface.createFromAsset(context.getAssets(), "customfont.ttf");
		this.context = context;
		this.prices = prices;
		this.descriptions = descriptions;
		this.labels = labels;
		this.items = items;
		this.currentGame = currentGame;
		// Tracks store-wide purchase state, here whether the max-health container has been bought.
		storeManager = new InGameStoreManager(context);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_store, null);
		}

		refreshItem(position, convertView);

		// initialize font
		initViewWithFont(convertView, R.id.labelStoreItem, R.id.storeItemDescription, R.id.buyItemInStoreBtn);

		return convertView;
	}

	private void refreshItem(final int position, View convertView) {
		String displayName = Util.formStringWithPriceWithColorsEnabledGreen(labels.get(position), " (" + Util.formatNrToCurrencyWithDollar(prices.get(position)) + ")");
		// Checked before the budget test so the bought-once rule below can override an affordable
		// row.
		boolean isMaxHealthContainer = OtherType.getEnumForName(items.get(position)) == OtherType.HEALTH_INCREASE_50;
		final View buyButton = convertView.findViewById(R.id.buyItemInStoreBtn);
		// With too little money the label is greyed and the button disabled, but no listener is
		// attached in this branch.
		if (currentGame.getMyInventory().getBudget() < prices.get(position)) {
			displayName = Util.formStringWithPriceWithColorsDisabled(labels.get(position), " (" + Util.formatNrToCurrencyWithDollar(prices.get(position)) + ")");
			buyButton.setEnabled(false);
		} else {
			buyButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					buyStoreItem(position);
					InfoCreator infoCreator = CreatorsSingleton.getInfoCreatorInstance(context, currentGame);
					infoCreator.refreshInfo();
					// Re-running getView for all rows updates which items are still affordable
					// after the budget changed.
					notifyDataSetChanged();
				}

			});
			buyButton.setEnabled(true);
		}

		String description = descriptions.get(position);

		// Runs after the budget check, so a bought container stays disabled even when affordable,
		// and its description changes to the already-bought text.
		if (isMaxHealthContainer && storeManager.isMaxHealthContainerBought()) {
			displayName = Util.formStringWithPriceWithColorsDisabled(labels.get(position), " (" + Util.formatNrToCurrencyWithDollar(prices.get(position)) + ")");
			buyButton.setEnabled(false);
			description = context.getResources().getString(R.string.alreadyBought);
		}

		TextView labelView = (TextView) convertView.findViewById(R.id.labelStoreItem);
		labelView.setText(Html.fromHtml(displayName));
		TextView descriptionTxtv = (TextView) convertView.findViewById(R.id.storeItemDescription);
		descriptionTxtv.setText(Html.fromHtml(description));
	}

	private void buyStoreItem(int position) {
		// A name that matches no WeaponType is tried as an OtherType; an OtherType that is neither
		// health item buys nothing.
		WeaponType weaponType = WeaponType.getEnumForName(items.get(position));
		if (weaponType == null) {
			OtherType otherType = OtherType.getEnumForName(items.get(position));
			HealthManager healthManager = new HealthManager(currentGame, context);
			if (otherType == OtherType.HEALTH_INCREASE_50) {
				// Raising the max health and recording the purchase in the store manager together
				// make the refresh that follows the purchase disable this row.
				healthManager.increaseMaxHealthContainerBought();
				storeManager.maxHealthContainerBought();
			} else if (otherType == OtherType.HEALTH_POTION_10) {
				healthManager.increaseHealthBought();
			}

		} else {
			WeaponTransactionsManager weaponTransactionsManager = new WeaponTransactionsManager();
			weaponTransactionsManager.buyWeapon(weaponType, currentGame);
		}
	}

	public void initViewWithFont(View v, Integer... viewsIds) {

		for (Integer viewId : viewsIds) {

			TextView textV = (TextView) v.findViewById(viewId);
			textV.setTypeface(font);
		}
	}
}
