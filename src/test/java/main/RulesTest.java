/*
 * Checks the game rules directly on a CurrentGame and the managers that change it, or through a
 * game screen where travel is needed. The rules covered are the average buy price, reputation from
 * sale profit or loss, the caps on threat and health, and the fewest-days record. Expected budgets
 * are written as sums from the starting budget of 2000 so each purchase or sale can be read off.
 */
package main;

import static main.GameTest.next;
import static main.GameTest.play;
import static main.GameTest.text;
import static main.GameTest.travel;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import logic.HealthManager;
import logic.ResourceTransactionsManager;
import logic.WeaponTransactionsManager;

import main.dopewars.resources.R;

import model.CurrentGame;
import model.enums.Location;
import model.enums.WeaponType;
import model.resource.ResourceInventory;
import model.resource.ResourceMarket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules' branches: average price paid, reputation from profit and loss, attacks, the limits of
 * threat and health, and records.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	@Test
	public void tradingAveragesThePricePaidAndMovesReputationByProfitAndLoss() {
		CurrentGame game = new CurrentGame();
		ResourceMarket resource = game.getMarket().getAvailableResources().get(0);
		// A bare Activity gives the manager the context it needs.
		ResourceTransactionsManager manager = new ResourceTransactionsManager(game, Robolectric.setupActivity(Activity.class));
		resource.setPrice(1000);
		manager.buyResource(resource, 1);
		resource.setPrice(3000);
		manager.buyResource(resource, 1);
		ResourceInventory owned = game.getMyInventory().getAvailableResources().get(0);
		// Two units bought at 1000 and 3000 are owned at their average, (1000 + 3000) / 2 = 2000,
		// and leave 98 container space.
		assertEquals(2000, owned.getPrice());
		assertEquals(2, owned.getAmount());
		assertEquals(98, game.getMyInventory().getContainerSpaceLeft());

		resource.setPrice(5500);
		// Sales use the market price set on resource, not the owned price: 5500 against the 2000
		// paid is a profit and raises reputation to 3.
		manager.sellResource(owned, 1);
		assertEquals(3, game.getPlayerInfo().getReputation());
		resource.setPrice(500);
		// 500 against 2000 is a loss and lowers reputation back to 2.
		manager.sellResource(owned, 1);
		assertEquals(2, game.getPlayerInfo().getReputation());
		// Start 2000, minus 1000 + 3000 paid, plus 5500 + 500 from sales; selling the last unit
		// removes the entry.
		assertEquals(2000 - 4000 + 6000, game.getMyInventory().getBudget());
		assertTrue(game.getMyInventory().getAvailableResources().isEmpty());
	}

	@Test
	public void threatStopsAt100AndThenAnAttackCostsHealth() {
		CurrentGame game = new CurrentGame();
		game.getPlayerInfo().setThreat(98);
		MainActivity screen = play(game);
		travel(screen, Location.DESERT);
		// From 98 the trip's threat rise is held at 100, and the attack at that level leaves
		// health between 70 and 90 and turns the health text red.
		assertEquals(100, game.getPlayerInfo().getThreat());
		int health = game.getPlayerInfo().getHealth();
		assertTrue(health >= 70 && health <= 90);
		assertEquals(Color.RED, ((TextView) screen.findViewById(R.id.healthTxtv)).getCurrentTextColor());
	}

	@Test
	public void weaponsStopThreatAt0AndPotionsHealUpToTheMaximum() {
		CurrentGame game = new CurrentGame();
		game.getPlayerInfo().setThreat(10);
		new WeaponTransactionsManager().buyWeapon(WeaponType.ESCORT, game);
		// An escort brings a threat of 10 down to 0, not below.
		assertEquals(0, game.getPlayerInfo().getThreat());
		game.getPlayerInfo().setHealth(95);
		new HealthManager(game, Robolectric.setupActivity(Activity.class)).increaseHealthBought();
		// A potion bought at 95 health stops at the maximum of 100.
		assertEquals(100, game.getPlayerInfo().getHealth());
		// Start 2000, minus 4000 for the escort and 300 for the potion, so these purchases take
		// the budget below zero.
		assertEquals(2000 - 4000 - 300, game.getMyInventory().getBudget());
	}

	/**
	 * Opens the game-over screen as a win in the given number of days and returns its score text;
	 * records stored by earlier calls carry over to later calls in the same test.
	 */
	static String finish(int days) {
		Activity screen = Robolectric.setupActivity(Activity.class);
		screen.startActivity(new Intent(screen, GameOverActivity.class).putExtra(GameOverActivity.GAME_FINISHED_SUCESSFULLY, true).putExtra(GameOverActivity.DAYS_GAME_FINISHED, days));
		return text(next(screen, GameOverActivity.class), R.id.gameOverScore);
	}

	@Test
	public void onlyFewerDaysMakeARecord() {
		// An equal day count keeps the old record; only 15 beats 20, and the menu then reports 15
		// as the best score.
		assertEquals("New record! You won in 20 days.", finish(20));
		assertEquals("You won in 20 days. The record is 20 days.", finish(20));
		assertEquals("New record! You won in 15 days.", finish(15));
		assertEquals("Best score : 15", text(Robolectric.setupActivity(MainMenuActivity.class), R.id.highScoreMenu));
	}
}
