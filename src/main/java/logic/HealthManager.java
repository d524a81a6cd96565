package logic;

import android.content.Context;

import model.CurrentGame;
import model.PlayerInfo;
import model.enums.OtherType;

/**
 * Buys the store's health items at today's price.
 */
public class HealthManager {
	private CurrentGame currentGame;

	public HealthManager(CurrentGame currentGame, Context context) {
		this.currentGame = currentGame;
	}

	/**
	 * Heals 10, up to the maximum health.
	 */
	public void increaseHealthBought() {
		pay(OtherType.HEALTH_POTION_10);
		PlayerInfo playerInfo = currentGame.getPlayerInfo();
		playerInfo.setHealth(Math.min(playerInfo.getHealthContainerMax(), playerInfo.getHealth() + 10));
	}

	/**
	 * Raises the maximum health and the health by 50.
	 */
	public void increaseMaxHealthContainerBought() {
		pay(OtherType.HEALTH_INCREASE_50);
		PlayerInfo playerInfo = currentGame.getPlayerInfo();
		playerInfo.setHealthContainerMax(playerInfo.getHealthContainerMax() + 50);
		playerInfo.setHealth(playerInfo.getHealth() + 50);
	}

	private void pay(OtherType otherType) {
		currentGame.getMyInventory().setBudget(currentGame.getMyInventory().getBudget() - otherType.getCurrentPrice(currentGame.getDaysPassed()));
	}
}
