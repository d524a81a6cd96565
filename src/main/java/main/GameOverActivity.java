/*
 * Shows the end-of-game screen. It discards the stored in-progress game, then builds a message
 * from the intent extras for one of three cases: a lost game, a finished game, or a finished game
 * that set a new best day count recorded through HighScoreStoreManager. One button starts a fresh
 * MainActivity and the other returns to the main menu, and the ad view is hidden in pro builds.
 */
package main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import logic.HighScoreStoreManager;
import logic.InGameStoreManager;

import main.dopewars.resources.R;

import util.Util;

public class GameOverActivity extends Activity {

	public static final String GAME_FINISHED_SUCESSFULLY = "gameFinishedSucessfully";
	public static final String DAYS_GAME_FINISHED = "daysGameFinished";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Clearing runs first so that Continue on the main menu, which is enabled only when
		// getSavedGame() is non-null, no longer points at the game that just ended.
		InGameStoreManager inGameStoreManager = new InGameStoreManager(this);
		inGameStoreManager.clear();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gameover);
		boolean gameFinishedSucessfully = getIntent().getBooleanExtra(GAME_FINISHED_SUCESSFULLY, false);
		TextView gameOverScore = (TextView) findViewById(R.id.gameOverScore);
		final String gameOverString;
		if (gameFinishedSucessfully) {
			HighScoreStoreManager storeManager = new HighScoreStoreManager(this);
			// 999 is used only if the caller sent no day count. When putMinDays returns false,
			// getMinDays() supplies the best for the second sentence: finishing in 25 days against
			// a best of 20 shows message one with 25, then message two with 20.
			int days = getIntent().getIntExtra(DAYS_GAME_FINISHED, 999);
			if (storeManager.putMinDays(days)) {
				// se bateu o recorde-> nova mensagem
				gameOverString = String.format(getResources().getString(R.string.gameFinsishedHighScoreMessage), days);
			} else {
				// se acabou o jogo mas não bateu o recorde
				gameOverString= String.format(getResources().getString(R.string.gameFinsishedMessage1), days)+" "+String.format(getResources().getString(R.string.gameFinsishedMessage2), storeManager.getMinDays());
			}
		} else {
			// se simplesmente perdeu o jogo
			gameOverString = getResources().getString(R.string.gameOverMessage);
		}
		gameOverScore.setText(gameOverString);
		backButtonListener();
		playAgainButtonListener();
		((TextView) findViewById(R.id.gameOverScore)).setTypeface(Util.getTypeFace(this));
		processPro();

	}

	private void processPro() {
		if (getResources().getBoolean(R.bool.is_pro)) {
			findViewById(R.id.adView).setVisibility(View.GONE);
		}

	}

	private void playAgainButtonListener() {
		Button playAgainButton = (Button) findViewById(R.id.playAgainBtn);
		playAgainButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				initPlayAgainButton();
			}
		});
	}

	private void initPlayAgainButton() {
		// No extras are sent, so MainActivity finds neither CONTINUE_GAME nor INTENT_CURRENTGAME,
		// starts a new CurrentGame and counts it as a played game.
		finish();
		Intent intent = new Intent(GameOverActivity.this, MainActivity.class);
		startActivity(intent);
	}

	private void backButtonListener() {
		Button gameOverOkButton = (Button) findViewById(R.id.gameOverOk);
		gameOverOkButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				initBackButton();
			}
		});
	}

	private void initBackButton() {
		finish();
		Intent intent = new Intent(GameOverActivity.this, MainMenuActivity.class);
		//clears the stack, and since MainMenu UI activity is currently on stack, this one is restarted
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

}
