/*
 * Builds the inventory and market ListViews from the current game and turns a row tap into a
 * selection for the buy/sell controls. Each refresh installs a new adapter, built from parallel
 * arrays produced by Util, plus a new click listener. A tap stores the resource here and in
 * BuySellControlsCreator and sets the button label to sell or buy. It also clears every row
 * highlight, marks the tapped row and bounds the picker. Inventory rows are bounded by the owned
 * amount, and market rows by what the budget affords, capped by free container space.
 * BuySellControlsCreator's click handler reads that label to choose the transaction.
 */
package main.creators;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import logic.ResourceTransactionsManager;

import main.dopewars.resources.R;
import main.listviewitems.InventoryItemListView;
import main.listviewitems.MarketItemListView;

import model.CurrentGame;
import model.resource.AbstractResource;
import model.resource.ResourceInventory;

import util.Util;

public class ListViewsCreator {
	private CurrentGame currentGame = null;
	private Activity context = null;
	private AbstractResource selectedResource = null;
	private BuySellControlsCreator buySellControlsCreator = null;
    
	ListViewsCreator() {}
	
	public void init(Activity context, CurrentGame currentGame) {
		updateDependencies(context, currentGame);
		// Lists are already built before this field is set, which works because the listeners read
		// buySellControlsCreator from the outer instance only when a row is tapped.
		buySellControlsCreator = CreatorsSingleton.getBuySellControlsCreatorInstance(context, currentGame);
	}
	
	public void updateDependencies(Activity context, CurrentGame currentGame) {
		this.context = context;
		this.currentGame = currentGame;
		refreshListViews();
	} 
	
	public void refreshInventoryListView() {
		
        // A fresh adapter and listener on every call means the rows always match the game state at
        // the moment of the call.
        ListView inventoryList = (ListView)context.findViewById(R.id.inventoryList);
        
        //no need for update, because we build a new adapter
        inventoryList.setAdapter(new InventoryItemListView(
        		context,
                R.layout.item_inventory,
  				Util.getDisplayNameArrayFromList(
  						currentGame.getMyInventory().getAvailableResources(),
  						currentGame.getMarket().getCurrentLocation(),
  						context),
  				Util.getPriceArrayFromList(
  						currentGame.getMyInventory().getAvailableResources(),
  						false,
  						currentGame.getMyInventory().getBudget(),
  						false,
  						context),
  				Util.getSellPriceArrayFromMarketList(
  						currentGame.getMyInventory().getAvailableResources(),
  						currentGame.getMarket().getAvailableResources(),
  						context),
  				Util.getAmountArrayFromList(
  						currentGame.getMyInventory().getAvailableResources(), 
  						context))
        );
        
        // The listener maps a tapped position straight to an index in getAvailableResources, so
        // the adapter arrays must keep the same order as that list.
        inventoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               inventoryResourceSelect(view, position);
            }  
            
            private void inventoryResourceSelect(View view, int position) {
            	//because if the list is empty the user can still click on the list, but
            	//the resource is null, so the program will crash if we don't check for this
            	if(currentGame.getMyInventory().getAvailableResources().isEmpty() == false) {
            		buySellControlsCreator.enableSellBuyControlsWithVisible();

                	// position indexes the same inventory list the adapter was built from.
                	selectedResource = currentGame.getMyInventory().getAvailableResources().get(position);
                	buySellControlsCreator.setSelectedResource(selectedResource);
                	
                	// Inventory entries carry the owned amount that bounds the picker.
                	ResourceInventory selInvResource = (ResourceInventory)selectedResource;
                			
                	Button sellBuyButton = (Button)context.findViewById(R.id.buttonBuySell);
                	
                	sellBuyButton.setText(context.getResources().getString(R.string.sellBtnText));
                	// The picker starts at the full owned amount; for example, owning 12 gives
                	// range 0..12 starting at 12.
                	buySellControlsCreator.verifyNumberPicker(0, selInvResource.getAmount(), selInvResource.getAmount());
                	// Every highlight is cleared first, so only the tapped row ends up dark blue.
                	redrawAllListviewElements();
                	//set the dark blue color to the selected item
                	view.setBackgroundColor(context.getResources().getColor(R.color.dark_blue_level1));

                	// If the market here does not list this resource type, the picker is collapsed
                	// to 0..0 and the button disabled, so nothing can be sold; the controls stay
                	// visible.
                	if (!ResourceTransactionsManager.isResourceAvailableForSelling(selectedResource.getResourceType(), currentGame.getMarket().getAvailableResources())) {
                		buySellControlsCreator.disableSellBuyControlsWithoutHide();
                	}
            	}            	
            }
        });
	}
	
	public void refreshListViews() {
		refreshInventoryListView();
		refreshMarketListView();
	}
	
	public void refreshMarketListView() {
		ListView marketList = (ListView)context.findViewById(R.id.marketList);

		marketList.setAdapter(new MarketItemListView(
				context,
				R.layout.item_market,
				Util.getDisplayNameArrayFromList(
						currentGame.getMarket().getAvailableResources(),
						currentGame.getMarket().getCurrentLocation(),
						context
						),
				Util.getPriceArrayFromList(
						currentGame.getMarket().getAvailableResources(),
						true,
						currentGame.getMyInventory().getBudget(),
						true,
						context)
				));

        marketList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               marketResourceSelect(view, position);
            }
            
            private void marketResourceSelect(View view, int position) {
            	buySellControlsCreator.enableSellBuyControlsWithVisible();
            	

            	selectedResource = currentGame.getMarket().getAvailableResources().get(position);
            	buySellControlsCreator.setSelectedResource(selectedResource);
            	// This first bound comes from the budget alone; free space is applied next.
            	int amountYouAffordAndHaveSpaceFor = ResourceTransactionsManager.getResourceAmountYouAfford(selectedResource.getPrice(), currentGame.getMyInventory().getBudget());
                
            	amountYouAffordAndHaveSpaceFor = getAmountYouAfforAndHaveSpaceFor(
            			amountYouAffordAndHaveSpaceFor
            			);
            	
            	Button sellBuyButton = (Button)context.findViewById(R.id.buttonBuySell);
            	
            	// The buy label is set before verifyNumberPicker runs, so the listener it attaches
            	// will perform a buy.
            	sellBuyButton.setText(context.getResources().getString(R.string.buyBtnText));
            	redrawAllListviewElements();
            	view.setBackgroundColor(context.getResources().getColor(R.color.dark_blue_level1));
            	        
            	// The picker starts at the maximum; if that is 0, the button stays disabled.
            	buySellControlsCreator.verifyNumberPicker(0, amountYouAffordAndHaveSpaceFor, amountYouAffordAndHaveSpaceFor);                         	
            }    
        });
	}

	/**
	 * Returns the smaller of the affordable amount and the free space: afford 10 with space 4
	 * gives 4, and afford 3 with space 4 gives 3.
	 */
	private int getAmountYouAfforAndHaveSpaceFor(int amountYouAfford) {
		int amount = amountYouAfford;
		if((currentGame.getMyInventory().getContainerSpaceLeft() < amountYouAfford))
		{
			amount = currentGame.getMyInventory().getContainerSpaceLeft();
		}
		
		return amount;
	}
	
	/**
	 * Resets only the row views currently laid out as children of each ListView.
	 */
	public void redrawAllListviewElements() {
        ListView inventoryList = (ListView)context.findViewById(R.id.inventoryList);
        ListView marketList = (ListView)context.findViewById(R.id.marketList);
		//inventory list items
		for (int i = 0; i < inventoryList.getChildCount(); i++) {
			View rowView = inventoryList.getChildAt(i);
			rowView.setBackgroundColor(Color.TRANSPARENT);      
		}
		
		//market list items
		for (int i = 0; i < marketList.getChildCount(); i++) {
			View rowView = marketList.getChildAt(i);
			rowView.setBackgroundColor(Color.TRANSPARENT);      
		}
	}
}
