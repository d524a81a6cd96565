/*
 * Robolectric tests that drive the game screen, the store and the game-over screen through their
 * views on the main looper. Each test builds a CurrentGame by hand and adjusts its fields to force
 * one case. The helpers then open screens from intents, idle the looper so posted UI work runs,
 * and click list rows, buttons or keys. The tests check both the text on screen and the model
 * objects the screens change.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import logic.InGameStoreManager;

import main.creators.LocationCreator;
import main.dopewars.resources.R;

import model.CurrentGame;
import model.enums.Location;
import model.enums.ResourceType;
import model.resource.ResourceInventory;
import model.resource.ResourceMarket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import util.customviews.NumberPicker;

/**
 * The game screen, the store and the end of a game, driven through their views.
 */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

	/** Opens the activity that the given one started last. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		// getNextStartedActivity removes the recorded intent as it returns it, so each started
		// activity can be taken only once.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// The activity is built from that same intent, so the extras set by the starting screen,
		// such as the game, reach the next screen.
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		// Idling runs the tasks posted to the main looper during setup before any assertion reads
		// the views.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/** Opens the game screen on the given game, as the store hands a game back. */
	static MainActivity play(CurrentGame game) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra(StoreActivity.INTENT_CURRENTGAME, game);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static void click(Activity activity, int listId, int position) {
		// Idling first lets pending UI work finish, so the list has its rows before the click.
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf((ListView) activity.findViewById(listId)).performItemClick(position);
	}

	static void travel(Activity activity, Location location) {
		// Travel buttons are found by a base id plus the location's ordinal, so MINES is base + 3.
		activity.findViewById(LocationCreator.LOCATION_BUTTONS_ID_STARTING_INT + location.ordinal()).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void back(Activity activity) {
		// Only a key-down event is sent; the tests expect the screen to react to it by starting
		// the next activity.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	static ResourceInventory owned(ResourceMarket resource, int price, int amount) {
		ResourceInventory owned = new ResourceInventory();
		owned.setResourceType(resource.getResourceType());
		owned.setPrice(price);
		owned.setAmount(amount);
		return owned;
	}

	@Test
	public void statusShowsTheNewGame() {
		MainActivity game = play(new CurrentGame());
		assertEquals("Health: 100/100", text(game, R.id.healthTxtv));
		assertEquals("Reputation: 0%", text(game, R.id.reputationTxtv));
		// The threat line gives the current 0% and the increase of the first location, PORT, which
		// is 5.
		assertEquals("Threat: 0%(\u25B2 5%)", text(game, R.id.threatTxtv));
		// The budget uses a dot as the thousands separator, as in 2.000 $.
		assertEquals("Budget: 2.000 $", text(game, R.id.budgetTxtv));
		assertEquals("Days: 0", text(game, R.id.daysPassedTxtv));
		assertEquals("Space: 0/100", text(game, R.id.spaceLeftTxtv));
	}

	@Test
	public void buyFromTheMarketWithinBudgetAndSpace() {
		CurrentGame newGame = new CurrentGame();
		ResourceMarket resource = newGame.getMarket().getAvailableResources().get(0);
		// A large budget makes container space the limit: most is 100 unless one unit costs more
		// than 1000.
		newGame.getMyInventory().setBudget(100000);
		MainActivity game = play(newGame);
		click(game, R.id.marketList, 0);
		int most = Math.min(100000 / resource.getPrice(), 100);
		NumberPicker picker = game.findViewById(R.id.nrPicker);
		assertEquals(most, picker.getCurrent());
		// Child 2 is the plus button. At the maximum the value stays put because setCurrent clamps
		// it; child 0 is minus.
		picker.getChildAt(2).performClick();
		assertEquals(most, picker.getCurrent());
		picker.getChildAt(0).performClick();
		// One minus press steps down by the increment LocationCreator picks for that maximum.
		int amount = most - LocationCreator.incrementAmountForNumberPicker(most);
		assertEquals(amount, picker.getCurrent());
		assertEquals("Buy", text(game, R.id.buttonBuySell));
		game.findViewById(R.id.buttonBuySell).performClick();
		assertEquals("Space: " + amount + "/100", text(game, R.id.spaceLeftTxtv));
		assertEquals(100000 - amount * resource.getPrice(), newGame.getMyInventory().getBudget());
		assertEquals(amount, newGame.getMyInventory().getAvailableResources().get(0).getAmount());

		// With no budget, selecting the row again leaves the buy button disabled.
		newGame.getMyInventory().setBudget(0);
		click(game, R.id.marketList, 0);
		assertFalse(game.findViewById(R.id.buttonBuySell).isEnabled());
	}

	@Test
	public void sellFromTheInventoryAtThisMarketsPrice() {
		CurrentGame newGame = new CurrentGame();
		ResourceMarket resource = newGame.getMarket().getAvailableResources().get(0);
		// Keeping a single type in the market lets the second inventory entry be a type this
		// market does not buy.
		newGame.getMarket().getAvailableResources().retainAll(List.of(resource));
		newGame.getMyInventory().getAvailableResources().add(owned(resource, 1, 10));
		ResourceInventory notSoldHere = new ResourceInventory();
		// The next type in declaration order, wrapping after the eighth, can never equal the one
		// market type.
		notSoldHere.setResourceType(ResourceType.values()[(resource.getResourceType().ordinal() + 1) % 8]);
		notSoldHere.setAmount(5);
		newGame.getMyInventory().getAvailableResources().add(notSoldHere);
		MainActivity game = play(newGame);

		click(game, R.id.inventoryList, 1);
		assertEquals("Sell", text(game, R.id.buttonBuySell));
		// An entry that this market does not trade cannot be sold.
		assertFalse(game.findViewById(R.id.buttonBuySell).isEnabled());

		click(game, R.id.inventoryList, 0);
		// The picker starts at the whole owned amount.
		assertEquals(10, ((NumberPicker) game.findViewById(R.id.nrPicker)).getCurrent());
		game.findViewById(R.id.buttonBuySell).performClick();
		assertEquals(2000 + 10 * resource.getPrice(), newGame.getMyInventory().getBudget());
		// Selling all 10 units removes the entry, which leaves only the unsold one.
		assertEquals(List.of(notSoldHere), newGame.getMyInventory().getAvailableResources());
	}

	@Test
	public void travelPassesADayAndDisablesTheCurrentLocation() {
		CurrentGame newGame = new CurrentGame();
		// Attacks cost at most 30, so 1000 health keeps a random attack on arrival from ending the
		// game.
		newGame.getPlayerInfo().setHealth(1000);
		MainActivity game = play(newGame);
		travel(game, Location.MINES);
		assertEquals("Days: 1", text(game, R.id.daysPassedTxtv));
		assertEquals(Location.MINES, newGame.getMarket().getCurrentLocation());
		// The threat rises from 0 by MINES' increase of 8.
		assertEquals(8, newGame.getPlayerInfo().getThreat());
		assertFalse(game.findViewById(Location.MINES.ordinal()).isEnabled());
		assertTrue(game.findViewById(Location.PORT.ordinal()).isEnabled());

		game.findViewById(R.id.storeBtn).performClick();
		StoreActivity store = next(game, StoreActivity.class);
		// Going back from the store reopens the game screen, which must still show the same day
		// and the same disabled location.
		back(store);
		MainActivity again = next(store, MainActivity.class);
		assertEquals("Days: 1", text(again, R.id.daysPassedTxtv));
		assertFalse(again.findViewById(Location.MINES.ordinal()).isEnabled());
		assertTrue(again.findViewById(Location.PORT.ordinal()).isEnabled());
	}

	static View storeRow(StoreActivity store, int position) {
		shadowOf(Looper.getMainLooper()).idle();
		return ((ViewGroup) store.findViewById(R.id.storeItemsList)).getChildAt(position);
	}

	static void buyInStore(StoreActivity store, int position) {
		storeRow(store, position).findViewById(R.id.buyItemInStoreBtn).performClick();
	}

	@Test
	public void storeSellsItemsPricedByDaysPassed() {
		CurrentGame newGame = new CurrentGame();
		// On day 2 store prices are 110% of standard.
		newGame.setDaysPassed(2);
		newGame.getMyInventory().setBudget(6000);
		newGame.getPlayerInfo().setHealth(50);
		newGame.getPlayerInfo().setThreat(30);
		MainActivity game = play(newGame);
		game.findViewById(R.id.storeBtn).performClick();
		StoreActivity store = next(game, StoreActivity.class);
		// Potion: 300*110/100 = 330. Dog: 500*110/100 = 550.
		assertEquals("Health potion (330 $)", ((TextView) storeRow(store, 0).findViewById(R.id.labelStoreItem)).getText().toString());
		assertEquals("Guard dog (550 $)", ((TextView) storeRow(store, 4).findViewById(R.id.labelStoreItem)).getText().toString());

		buyInStore(store, 0);
		// The potion heals 10: 50 becomes 60, which is under the maximum of 100.
		assertEquals("Health: 60/100", text(store, R.id.healthTxtv));
		buyInStore(store, 1);
		// The increase adds 50 to both the maximum and the health, giving 110/150, and the budget
		// falls to 6000 - 330 - 3300 = 2370.
		assertEquals("Health: 110/150", text(store, R.id.healthTxtv));
		assertEquals("Budget: 2.370 $", text(store, R.id.budgetTxtv));
		// The health increase can be bought only once per game, so its row is disabled afterwards.
		assertFalse(storeRow(store, 1).findViewById(R.id.buyItemInStoreBtn).isEnabled());
		assertEquals("Already bought in this game", ((TextView) storeRow(store, 1).findViewById(R.id.storeItemDescription)).getText().toString());
		assertFalse(storeRow(store, 2).findViewById(R.id.buyItemInStoreBtn).isEnabled());
		buyInStore(store, 3);
		// Row 3 costs 1650, which is GUARD's 1500 at 110%, and cuts the threat by 25, from 30 to
		// 5; the budget falls from 2370 to 720.
		assertEquals("Threat: 5%(\u25B2 5%)", text(store, R.id.threatTxtv));

		back(store);
		MainActivity again = next(store, MainActivity.class);
		assertEquals("Budget: 720 $", text(again, R.id.budgetTxtv));
		assertEquals("Days: 2", text(again, R.id.daysPassedTxtv));
	}

	@Test
	public void gameIsLostAtNoHealthAndWonAtFullReputation() {
		// A game is saved first so the test can check that losing removes it.
		new InGameStoreManager(RuntimeEnvironment.getApplication()).saveGame(new CurrentGame());
		CurrentGame losing = new CurrentGame();
		losing.getPlayerInfo().setHealth(10);
		// A threat of 100 makes an attack certain, because nextInt(100) is always below 100. Each
		// attack costs at least 10, so health 10 drops to 0 or less.
		losing.getPlayerInfo().setThreat(100);
		MainActivity game = play(losing);
		travel(game, Location.FOREST);
		assertTrue(game.isFinishing());
		GameOverActivity lost = next(game, GameOverActivity.class);
		assertEquals("You lost all your health. Game over.", text(lost, R.id.gameOverScore));
		assertNull(new InGameStoreManager(lost).getSavedGame());
		lost.findViewById(R.id.playAgainBtn).performClick();
		// Playing again starts a fresh game on day 0.
		assertEquals("Days: 0", text(next(lost, MainActivity.class), R.id.daysPassedTxtv));

		CurrentGame winning = new CurrentGame();
		winning.setDaysPassed(12);
		winning.getPlayerInfo().setReputation(99);
		// A purchase price of 0 makes the whole sale profit. Even the lowest market price, 10 for
		// WOOD at 50%, gives 10*100/1000 = 1 reputation, so 99 reaches 100.
		winning.getMyInventory().getAvailableResources().add(owned(winning.getMarket().getAvailableResources().get(0), 0, 100));
		game = play(winning);
		click(game, R.id.inventoryList, 0);
		game.findViewById(R.id.buttonBuySell).performClick();
		assertTrue(game.isFinishing());
		GameOverActivity won = next(game, GameOverActivity.class);
		assertEquals("New record! You won in 12 days.", text(won, R.id.gameOverScore));
		won.findViewById(R.id.gameOverOk).performClick();
		// The OK button on the win screen leads to the main menu.
		assertEquals(MainMenuActivity.class.getName(), shadowOf(won).getNextStartedActivity().getComponent().getClassName());
	}
}
