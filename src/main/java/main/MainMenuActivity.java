/*
 * Drives the main menu: a new game, continuing a stored one, a help dialog, the best day count and
 * games-played labels, and a rating prompt through AppRater. Non-pro builds also get banner and
 * interstitial ads plus a banner linking to the pro app. The labels and the Continue button read
 * HighScoreStoreManager and InGameStoreManager, and onResume reads them again because a game
 * played from here can save, clear or finish in the meantime.
 */
package main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import logic.HighScoreStoreManager;
import logic.InGameStoreManager;

import main.dopewars.resources.R;

import util.AppRater;
import util.Util;

public class MainMenuActivity extends Activity {

	private InterstitialAd interstitialAd;
	private HighScoreStoreManager storeManager;
	/**
	 * Names of string resources, looked up by name through getStringFromResource rather than
	 * through R constants.
	 */
	private static final String HELP_TITLE_STRINGID = "help_title";
	private static final String HELP_TEXT_STRINGID = "help_text";
	private static final String OK_STRINGID = "ok";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mainmenu);
		this.storeManager = new HighScoreStoreManager(this);
		
		initNewGameButton();
		initContinueGameButton();
		
		// init highscore
		fillHighScoreLabel();
		initRateApp();
		initHelpBtn((Button) findViewById(R.id.helpButton));
		((TextView) findViewById(R.id.titleString)).setTypeface(Util.getTypeFace(this));
		Util.initViewWithFontButtons(this, R.id.newGameButton,R.id.helpButton,R.id.continueButton);
		processPro();
		processAds();

	}
	
	private void processAds() {
		View adFreeBanner=findViewById(R.id.adfreeApp);
		if (this.getResources().getBoolean(R.bool.is_pro)) {
			findViewById(R.id.adView).setVisibility(View.GONE);
			adFreeBanner.setVisibility(View.GONE);
		} else {
      adFreeBanner.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+getResources().getString(R.string.pro_url))));
        }
      });
			AdView adView = (AdView) findViewById(R.id.adView);
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId(this.getResources().getString(R.string.admob_inter_id));
			interstitialAd.loadAd(adRequest);
		}
	}
	
	protected void initHelpBtn(Button helpBtn) {
		helpBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				helpButtonClicked();
			}
		});
	}
	
	private void helpButtonClicked() {
		final Dialog dialog = new Dialog(this);
		dialog.setTitle(getStringFromResource(HELP_TITLE_STRINGID));

		// The help text sits in a ScrollView inside a vertical layout, so long text scrolls while
		// the OK button stays below it.
		LinearLayout ll = new LinearLayout(this);
		ScrollView scrollView = new ScrollView(this);

		ll.setOrientation(LinearLayout.VERTICAL);

		TextView tv = new TextView(this);
		tv.setText(getStringFromResource(HELP_TEXT_STRINGID));
		tv.setPadding(4, 0, 4, 10);
		scrollView.addView(tv);

		ll.addView(scrollView);

		Button okBtn = new Button(this);
		okBtn.setText(getStringFromResource(OK_STRINGID));
		okBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		ll.addView(okBtn);
		dialog.setContentView(ll);
		dialog.show();
	}

	public String getStringFromResource(String stringResourceStringId) {
		// getIdentifier resolves the name to an id at runtime; an unknown name gives 0, and
		// getString then throws Resources.NotFoundException.
		int stringResourceId = getResources().getIdentifier(stringResourceStringId, "string", getPackageName());
		return getResources().getString(stringResourceId);
	}

	private void initRateApp() {
		// Um aviso para pedir ao user para avaliar a apps
		AppRater.app_launched(this, getResources().getString(R.string.app_name), this.getPackageName());
	}

	private void processPro() {
    View adFreeBanner=this.findViewById(R.id.adfreeApp);
		if (this.getResources().getBoolean(R.bool.is_pro)) {
			findViewById(R.id.adView).setVisibility(View.GONE);
			adFreeBanner.setVisibility(View.GONE);
		} else {
      adFreeBanner.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.pro_url))));
        }
      });
		}
	}

	private void fillHighScoreLabel() {
		TextView highScore = (TextView) this.findViewById(R.id.highScoreMenu);
		// Each label is the resource text, a spaced colon and the stored number, for example the
		// bestScore text followed by " : 20".
		highScore.setText(this.getResources().getString(R.string.bestScore) + " : " + this.storeManager.getMinDays());
		TextView gamesPlayed = (TextView) this.findViewById(R.id.gamesPlayedMenu);
		gamesPlayed.setText(this.getResources().getString(R.string.gamesPlayed) + " : " + this.storeManager.getGamesPlayed());
	}

	private void initContinueGameButton() {
		Button continueGameButton = (Button) findViewById(R.id.continueButton);
		InGameStoreManager inGameStoreManager=new InGameStoreManager(this);
		// Continue is enabled only while a saved game exists; the game screen's Back stores one,
		// and a new game or game over clears it.
		if (inGameStoreManager.getSavedGame()==null) {
		  //there is no game to continue saved
		  continueGameButton.setEnabled(false);
		} else {
		  continueGameButton.setEnabled(true);
		}
		continueGameButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				initContinueGame();
			}
		});		
	}

	private void initContinueGame() {
		// The menu is not finished, so it stays under the game, and the game over screen's
		// CLEAR_TOP intent brings this instance back.
		Intent intent = new Intent(MainMenuActivity.this, MainActivity.class);
		intent.putExtra(MainActivity.CONTINUE_GAME, true);
		startActivity(intent);
	}

	private void initNewGameButton() {
		Button newGameButton = (Button) findViewById(R.id.newGameButton);
		newGameButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				initNewGame();
			}
		});

	}

	private void initNewGame() {
	  // The stored game is cleared first so a later Continue cannot resume the replaced game; with
	  // CONTINUE_GAME false and no game parcel, MainActivity builds a new game and counts it.
	  InGameStoreManager inGameStoreManager=new InGameStoreManager(this);
	  inGameStoreManager.clear();
		Intent intent = new Intent(MainMenuActivity.this, MainActivity.class);
		intent.putExtra(MainActivity.CONTINUE_GAME, false);
		startActivity(intent);
	}

	@Override
	protected void onResume() {
		// Refreshed here because the values set in onCreate can be stale after returning from a
		// game that saved, cleared or set a new best.
		super.onResume();
		fillHighScoreLabel();
		initContinueGameButton();
	}
}
