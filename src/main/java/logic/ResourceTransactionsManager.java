package logic;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

import main.GameOverActivity;

import model.CurrentGame;
import model.MyInventory;
import model.PlayerInfo;
import model.enums.ResourceType;
import model.resource.AbstractResource;
import model.resource.ResourceInventory;
import model.resource.ResourceMarket;

/**
 * Buys from the current market into the inventory and sells from it. Selling changes the
 * reputation by one for each full 1.000 $ of profit or loss; a reputation of 100 wins the game.
 */
public class ResourceTransactionsManager {
	private static final int PROFIT_PER_REPUTATION = 1000;
	private static final int REPUTATION_TO_WIN = 100;
	private CurrentGame currentGame;
	private Activity context;

	public ResourceTransactionsManager(CurrentGame currentGame, Activity context) {
		this.currentGame = currentGame;
		this.context = context;
	}

	/**
	 * Adds the amount to the inventory entry of the resource's type; the entry's price becomes
	 * the average price paid.
	 */
	public void buyResource(AbstractResource resource, int amount) {
		MyInventory inventory = currentGame.getMyInventory();
		inventory.setBudget(inventory.getBudget() - amount * resource.getPrice());
		ResourceInventory owned = findResource(resource.getResourceType(), inventory.getAvailableResources());
		if (owned == null) {
			owned = new ResourceInventory();
			owned.setResourceType(resource.getResourceType());
			inventory.getAvailableResources().add(owned);
		}
		owned.setPrice((owned.getPrice() * owned.getAmount() + resource.getPrice() * amount) / (owned.getAmount() + amount));
		owned.setAmount(owned.getAmount() + amount);
	}

	/**
	 * Sells an inventory entry at the current market's price of its type.
	 */
	public void sellResource(AbstractResource resource, int amount) {
		MyInventory inventory = currentGame.getMyInventory();
		ResourceInventory owned = findResource(resource.getResourceType(), inventory.getAvailableResources());
		int marketPrice = findResource(resource.getResourceType(), currentGame.getMarket().getAvailableResources()).getPrice();
		inventory.setBudget(inventory.getBudget() + amount * marketPrice);
		owned.setAmount(owned.getAmount() - amount);
		if (owned.getAmount() == 0) {
			inventory.getAvailableResources().remove(owned);
		}
		PlayerInfo playerInfo = currentGame.getPlayerInfo();
		playerInfo.setReputation(playerInfo.getReputation() + (marketPrice - owned.getPrice()) * amount / PROFIT_PER_REPUTATION);
		if (playerInfo.getReputation() >= REPUTATION_TO_WIN) {
			Intent intent = new Intent(context, GameOverActivity.class);
			intent.putExtra(GameOverActivity.GAME_FINISHED_SUCESSFULLY, true);
			intent.putExtra(GameOverActivity.DAYS_GAME_FINISHED, currentGame.getDaysPassed());
			context.startActivity(intent);
			context.finish();
		}
	}

	public static boolean isResourceAvailableForSelling(ResourceType resourceType, List<ResourceMarket> marketResources) {
		return findResource(resourceType, marketResources) != null;
	}

	public static int getResourceAmountYouAfford(int price, int budget) {
		return budget / price;
	}

	private static <T extends AbstractResource> T findResource(ResourceType resourceType, List<T> resources) {
		for (T resource : resources) {
			if (resource.getResourceType() == resourceType) {
				return resource;
			}
		}
		return null;
	}
}
