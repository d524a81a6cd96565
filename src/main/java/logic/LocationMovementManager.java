package logic;

import android.app.Activity;
import android.content.Intent;

import java.util.Random;

import main.GameOverActivity;
import main.creators.CreatorsSingleton;

import model.CurrentGame;
import model.Market;
import model.PlayerInfo;
import model.enums.Location;

/**
 * Travel: a day passes, the new location's market opens and its threat increase is added. The
 * threat in percent is then the chance of an attack that costs 10 to 30 health; at 0 health the
 * game is lost.
 */
public class LocationMovementManager {
	private static final Random random = new Random();
	private CurrentGame currentGame;
	private Activity context;

	public LocationMovementManager(CurrentGame currentGame, Activity context) {
		this.currentGame = currentGame;
		this.context = context;
	}

	public void passDayAndMoveLocation(Location location) {
		currentGame.setDaysPassed(currentGame.getDaysPassed() + 1);
		currentGame.setMarket(new Market(location));
		PlayerInfo playerInfo = currentGame.getPlayerInfo();
		playerInfo.setThreat(Math.min(100, playerInfo.getThreat() + location.getThreatIncrease()));
		if (random.nextInt(100) < playerInfo.getThreat()) {
			playerInfo.setHealth(playerInfo.getHealth() - 10 - random.nextInt(21));
			CreatorsSingleton.getInfoCreatorInstance(context, currentGame).animateHealth();
		}
		if (playerInfo.getHealth() <= 0) {
			Intent intent = new Intent(context, GameOverActivity.class);
			intent.putExtra(GameOverActivity.GAME_FINISHED_SUCESSFULLY, false);
			context.startActivity(intent);
			context.finish();
		}
	}
}
