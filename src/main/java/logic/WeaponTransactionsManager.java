package logic;

import model.CurrentGame;
import model.PlayerInfo;
import model.enums.WeaponType;

/**
 * Buys a weapon at today's price; it lowers the threat by its percentage, not below 0.
 */
public class WeaponTransactionsManager {

	public void buyWeapon(WeaponType weaponType, CurrentGame currentGame) {
		currentGame.getMyInventory().setBudget(currentGame.getMyInventory().getBudget() - weaponType.getCurrentPrice(currentGame.getDaysPassed()));
		PlayerInfo playerInfo = currentGame.getPlayerInfo();
		playerInfo.setThreat(Math.max(0, playerInfo.getThreat() - weaponType.getThreatReduce()));
	}
}
