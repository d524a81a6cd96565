/*
 * Shows the shop for the current game. Four parallel lists (display names, prices, descriptions
 * and enum keys) are built from every WeaponType and then every OtherType, and handed to a
 * StoreItemListView adapter together with the game. The game arrives as a parcel in
 * INTENT_CURRENTGAME, and Back sends it to a new MainActivity the same way.
 */
package main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import main.creators.CreatorsSingleton;
import main.creators.InfoCreator;
import main.dopewars.resources.R;
import main.listviewitems.StoreItemListView;

import model.CurrentGame;
import model.enums.OtherType;
import model.enums.WeaponType;

public class StoreActivity extends Activity {

	private InfoCreator infoCreator;
	private CurrentGame currentGame;
	public final static String INTENT_CURRENTGAME = "INTENT_CURRENTGAME";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_store);
		// The caller must send the game here, as MainActivity.goToStore does; getItemPrices reads
		// getDaysPassed from it, so a missing extra fails while the list is built.
		this.currentGame = getIntent().getParcelableExtra(INTENT_CURRENTGAME);
		this.infoCreator=CreatorsSingleton.getInfoCreatorInstance(this, currentGame);
		createListview();
		// Info is refreshed after the list is set up, using the InfoCreator the singleton returns
		// for this activity and game.
		this.infoCreator.refreshInfo();
		processPro();
	}

	private void processPro() {
		if (getResources().getBoolean(R.bool.is_pro)) {
			findViewById(R.id.adView).setVisibility(View.GONE);
		} 
	}

	private void createListview() {

		StoreItemListView storeItemsAdapter = new StoreItemListView(this, R.layout.item_store, this.getItemNames(), this.getItemPrices(), this.getItemDescriptions(), this.currentGame, enumItems());
		final ListView list = (ListView) this.findViewById(R.id.storeItemsList);
		list.setAdapter(storeItemsAdapter);
		// A transparent selector and no divider leave rows without a press highlight or separator
		// lines.
		list.setSelector(android.R.color.transparent);
		list.setDivider(null);
	}

	private List<String> enumItems() {
		List<String> items = new ArrayList<String>();
		for (WeaponType weaponType : WeaponType.values()) {
			items.add(weaponType.toString());
		}
		for (OtherType otherType : OtherType.values()) {
			items.add(otherType.toString());
		}
		// All four lists are filled in the same order and reversed the same way, so index i names
		// one item in each; weapons W1, W2 followed by other O1 become O1, W2, W1, putting
		// OtherType entries first.
		Collections.reverse(items);
		return items;
	}

	private List<String> getItemDescriptions() {
		List<String> itemDescriptions = new ArrayList<String>();
		for (WeaponType weaponType : WeaponType.values()) {
			// For example, a threat reduction of 20 gives the reduceThreat text followed by "
			// 20%".
			itemDescriptions.add(this.getResources().getString(R.string.reduceThreat) + " " + weaponType.getThreatReduce() + "%");
		}
		for (OtherType otherType : OtherType.values()) {
			itemDescriptions.add(otherType.getDescription(this));
		}
		Collections.reverse(itemDescriptions);
		return itemDescriptions;
	}

	private List<String> getItemNames() {
		List<String> itemNames = new ArrayList<String>();
		for (WeaponType weaponType : WeaponType.values()) {
			itemNames.add(weaponType.getDisplayName(this));
		}
		for (OtherType otherType : OtherType.values()) {
			itemNames.add(otherType.getDisplayName(this));
		}
		Collections.reverse(itemNames);
		return itemNames;
	}

	private List<Integer> getItemPrices() {
		List<Integer> itemPrices = new ArrayList<Integer>();
		for (WeaponType weaponType : WeaponType.values()) {
			// Prices depend on the days passed in this game, so they are read once when the store
			// opens.
			itemPrices.add(weaponType.getCurrentPrice(this.currentGame.getDaysPassed()));
		}
		for (OtherType otherType : OtherType.values()) {
			itemPrices.add(otherType.getCurrentPrice(this.currentGame.getDaysPassed()));
		}
		Collections.reverse(itemPrices);
		return itemPrices;
	}

	/**
	 * Back reopens MainActivity with the same game in INTENT_CURRENTGAME, so it resumes instead of
	 * starting a new game. Other keys go to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			Intent intent = new Intent(this, MainActivity.class);
			intent.putExtra(INTENT_CURRENTGAME, this.currentGame);
			this.startActivity(intent);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
