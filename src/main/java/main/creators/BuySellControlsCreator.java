/*
 * Drives the shared buy/sell button and number picker that sit under the market and inventory
 * lists. ListViewsCreator shows the controls, stores the selected resource here and calls
 * verifyNumberPicker with a range and starting amount. The button's click handler then reads the
 * picker and buys or sells through the transactions manager, choosing by the button's current
 * label. It then refreshes both lists and the info panel and hides the controls again.
 * updateDependencies must run before any other method, since every view lookup uses the stored
 * Activity.
 */
package main.creators;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;

import logic.ResourceTransactionsManager;

import main.dopewars.resources.R;

import model.CurrentGame;
import model.resource.AbstractResource;

import util.customviews.NumberPicker;

public class BuySellControlsCreator {
	private ResourceTransactionsManager resourceTransactionsManager;
	private ListViewsCreator listViewsCreator;
	private InfoCreator infoCreator;
	private AbstractResource selectedResource;
	private Activity context;
	
	/**
	 * Package-private: instances come from CreatorsSingleton, which calls init on first creation
	 * and updateDependencies on every later request.
	 */
	BuySellControlsCreator() {}
	
	public void init(Activity context, CurrentGame currentGame) {	
		updateDependencies(context, currentGame);
		// The singleton field is assigned before init runs, so when ListViewsCreator.init asks
		// back for this creator it gets this same instance, and updateDependencies runs on it
		// again.
		listViewsCreator = CreatorsSingleton.getListViewsCreatorInstance(context, currentGame);
		infoCreator = CreatorsSingleton.getInfoCreatorInstance(context, currentGame);
	}
	
	public void updateDependencies(Activity context, CurrentGame currentGame) {
		this.context = context;
		// Hiding here means every rebind to a new Activity starts with no visible controls and a
		// disabled button.
		disableSellBuyControlsWithHide();
		// Rebuilt on each rebind so that transactions act on the game and context just passed in.
		resourceTransactionsManager = new ResourceTransactionsManager(currentGame, context);
	}
	
	public void setSelectedResource(AbstractResource selectedResource) {
		this.selectedResource = selectedResource;
	}
	
	/**
	 * Leaves the controls visible but collapses the picker to 0..0, which also disables the
	 * button.
	 */
	public void disableSellBuyControlsWithoutHide() {
		verifyNumberPicker(0, 0, 0);
	}
	
	public void disableSellBuyControlsWithHide() {
		context.findViewById(R.id.buttonBuySell).setVisibility(View.INVISIBLE);
		context.findViewById(R.id.nrPicker).setVisibility(View.INVISIBLE);
		verifyNumberPicker(0, 0, 0);
	}
	
	public void enableSellBuyControlsWithVisible() {
		context.findViewById(R.id.buttonBuySell).setVisibility(View.VISIBLE);
		context.findViewById(R.id.nrPicker).setVisibility(View.VISIBLE);
	}
	
	/**
	 * Each call resets the picker and attaches a new click listener, replacing the previous one;
	 * the picker's step size is derived from currentAmount.
	 */
	public void verifyNumberPicker(final int startRange, final int endRange, int currentAmount) {
		final Button sellBuyButton = (Button)context.findViewById(R.id.buttonBuySell);
		final NumberPicker nrPicker = (NumberPicker)context.findViewById(R.id.nrPicker);
		
		nrPicker.setRange(startRange, endRange);
		nrPicker.setCurrent(currentAmount);
		nrPicker.disableEditText();
		nrPicker.setIncrementAmount(LocationCreator.incrementAmountForNumberPicker(currentAmount));
		
		sellBuyButton.setTypeface(Typeface.createFromAsset(context.getAssets(), "customfont.ttf"));
		
		// A starting amount of 0, such as affording no units, gives range 0..0 and a disabled
		// button.
		if(currentAmount == 0)
		{
			sellBuyButton.setEnabled(false);
		}
		else
		{
			sellBuyButton.setEnabled(true);
		}
		
		sellBuyButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NumberPicker nrPicker = (NumberPicker)context.findViewById(R.id.nrPicker);
				int amount = nrPicker.getCurrent();
				// The label was set to the buy or sell string when the row was selected; any other
				// label skips the transaction but still refreshes.
				if(sellBuyButton.getText().equals(context.getResources().getString(R.string.buyBtnText)))
				{
					// A buy of 0 units is skipped, while a sell passes the amount through
					// unchanged, even when it is 0.
					if(amount > 0)
					{
						resourceTransactionsManager.buyResource(selectedResource, amount);
					}
				}
				else if(sellBuyButton.getText().equals(context.getResources().getString(R.string.sellBtnText)))
				{
					resourceTransactionsManager.sellResource(selectedResource, amount);
				}
				
				// Lists are rebuilt and highlights cleared, so the user must pick a row again
				// before the next transaction.
				listViewsCreator.refreshInventoryListView();
				listViewsCreator.refreshMarketListView();
				listViewsCreator.redrawAllListviewElements();
				infoCreator.refreshInfo();
				disableSellBuyControlsWithHide();
			}
		});
	}
}
