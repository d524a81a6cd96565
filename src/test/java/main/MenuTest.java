/*
 * Drives the main menu under Robolectric and checks where each button and dialog leads. It covers
 * the zero stats and button states on a fresh start, a new game wiping the save, back saving and
 * continue resuming, the help dialog, the rating prompt, and the free build's banner, pro link and
 * full-screen ad. Each test builds activities with Robolectric.setupActivity and moves between
 * screens with the GameTest helpers next, travel and back.
 */
package main;

import static main.GameTest.back;
import static main.GameTest.next;
import static main.GameTest.text;
import static main.GameTest.travel;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import logic.HighScoreStoreManager;
import logic.InGameStoreManager;

import main.dopewars.resources.R;

import model.CurrentGame;
import model.enums.Location;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The menu and what it opens: new game, continue, help, rating and the ads of the free build.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@Test
	public void menuShowsScoresAndButtons() {
		MainMenuActivity menu = Robolectric.setupActivity(MainMenuActivity.class);
		assertEquals("Best score : 0", text(menu, R.id.highScoreMenu));
		assertEquals("Games played : 0", text(menu, R.id.gamesPlayedMenu));
		// The title uses a typeface other than the default, so a font is set on it.
		assertNotEquals(Typeface.DEFAULT, ((TextView) menu.findViewById(R.id.titleString)).getTypeface());
		assertTrue(menu.findViewById(R.id.newGameButton).isEnabled());
		// Continue stays disabled while no game is saved.
		assertFalse(menu.findViewById(R.id.continueButton).isEnabled());
	}

	@Test
	public void newGameClearsTheSavedGameAndCountsIt() {
		MainMenuActivity menu = Robolectric.setupActivity(MainMenuActivity.class);
		InGameStoreManager storeManager = new InGameStoreManager(menu);
		// A saved game and a bought health container are stored first so the click has something
		// to clear.
		storeManager.saveGame(new CurrentGame());
		storeManager.maxHealthContainerBought();
		menu.findViewById(R.id.newGameButton).performClick();
		assertNull(storeManager.getSavedGame());
		assertFalse(storeManager.isMaxHealthContainerBought());
		// The new game starts at day 0 and counts as the first game played.
		MainActivity game = next(menu, MainActivity.class);
		assertEquals("Days: 0", text(game, R.id.daysPassedTxtv));
		assertEquals(1, new HighScoreStoreManager(game).getGamesPlayed());
	}

	@Test
	public void backSavesTheGameAndContinueResumesIt() {
		MainMenuActivity menu = Robolectric.setupActivity(MainMenuActivity.class);
		menu.findViewById(R.id.newGameButton).performClick();
		MainActivity game = next(menu, MainActivity.class);
		// One trip to FARMLANDS moves the day count to 1 and may change health, so health is read
		// here to compare after resuming.
		travel(game, Location.FARMLANDS);
		String health = text(game, R.id.healthTxtv);
		// Back finishes the game screen, and the menu built afterwards finds the save and enables
		// continue.
		back(game);
		assertTrue(game.isFinishing());

		menu = Robolectric.setupActivity(MainMenuActivity.class);
		assertTrue(menu.findViewById(R.id.continueButton).isEnabled());
		menu.findViewById(R.id.continueButton).performClick();
		MainActivity resumed = next(menu, MainActivity.class);
		assertEquals("Days: 1", text(resumed, R.id.daysPassedTxtv));
		assertEquals(health, text(resumed, R.id.healthTxtv));
		// Location buttons use the location's ordinal as their view id, and the button for the
		// place the player is at stays disabled after resuming.
		assertFalse(resumed.findViewById(Location.FARMLANDS.ordinal()).isEnabled());
	}

	@Test
	public void helpDialogClosesWithOk() {
		MainMenuActivity menu = Robolectric.setupActivity(MainMenuActivity.class);
		menu.findViewById(R.id.helpButton).performClick();
		Dialog help = ShadowDialog.getLatestDialog();
		assertTrue(help.isShowing());
		assertEquals("How to play", shadowOf(help).getTitle());
		// The first child of the dialog's content frame is its layout: a group holding the help
		// text, then the OK button.
		ViewGroup content = (ViewGroup) ((ViewGroup) help.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(((TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getText().toString().startsWith("Buy goods cheap"));
		((Button) content.getChildAt(1)).performClick();
		assertFalse(help.isShowing());
	}

	@Test
	public void rateDialogAfterEnoughLaunchesOpensTheMarketPage() {
		// Six launches do not bring up the rating prompt.
		for (int launch = 1; launch < 7; launch++) {
			Robolectric.setupActivity(MainMenuActivity.class);
		}
		assertNull(ShadowDialog.getLatestDialog());
		MainMenuActivity menu = Robolectric.setupActivity(MainMenuActivity.class);
		// Setting the first-launch time in the apprater preferences to 0 makes the install look
		// old, so the eighth launch shows the prompt.
		menu.getSharedPreferences("apprater", 0).edit().putLong("dateFirstLaunch", 0).apply();
		menu = Robolectric.setupActivity(MainMenuActivity.class);
		AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Rate Resource Trader", shadowOf(rate).getTitle());
		rate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper lets the dialog's queued click handling run before the started
		// intent is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("market://details?id=main.dopewars.resources", shadowOf(menu).getNextStartedActivity().getDataString());

		Robolectric.setupActivity(MainMenuActivity.class);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Robolectric.setupActivity(MainMenuActivity.class);
		assertEquals(2, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void freeBuildLoadsAdsShowsThePopupOnItsDaysAndOffersTheProVersion() {
		MainMenuActivity menu = Robolectric.setupActivity(MainMenuActivity.class);
		assertEquals("Ad", text(menu, R.id.adView));
		menu.findViewById(R.id.adfreeApp).performClick();
		// The ad-free button opens the pro app's market page.
		assertEquals("market://details?id=main.dopewars.resources.pro", shadowOf(menu).getNextStartedActivity().getDataString());

		CurrentGame newGame = new CurrentGame();
		// A large health value keeps attacks on the trips from ending the game before the popup is
		// checked.
		newGame.getPlayerInfo().setHealth(1000);
		MainActivity game = GameTest.play(newGame);
		assertEquals("Ad", text(game, R.id.adView));
		Location[] trips = {Location.FARMLANDS, Location.CAPITAL, Location.FARMLANDS};
		for (Location trip : trips) {
			travel(game, trip);
		}
		// Three trips bring no full-screen ad; InterstitialAd.show opens a plain Dialog, so
		// getLatestDialog finds the ad the fourth trip shows.
		assertNull(ShadowDialog.getLatestDialog());
		travel(game, Location.CAPITAL);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}
}
