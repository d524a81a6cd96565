/*
 * Runs the game screen. On creation it takes the game to play from the saved store (Continue),
 * from a CurrentGame parcel handed back by StoreActivity, or as a new game, and passes that game
 * to the creator singletons that build the screen's parts. The game then moves on: the store
 * button parcels it to StoreActivity, and Back saves it through InGameStoreManager so the menu can
 * offer Continue.
 */
package main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import logic.HighScoreStoreManager;
import logic.InGameStoreManager;

import main.creators.CreatorsSingleton;
import main.dopewars.resources.R;

import model.CurrentGame;

import util.Util;

public class MainActivity extends Activity {
  
  private CurrentGame currentGame;
  private InterstitialAd interstitialAd;
  private InGameStoreManager inGameStoreManager;
  public static final String CONTINUE_GAME = "CONTINUE_GAME";

  @Override
  public void onCreate(Bundle savedInstanceState) {    
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    this.keepScreenOn();
    inGameStoreManager=new InGameStoreManager(this);
    boolean continueGame = getIntent().getBooleanExtra(CONTINUE_GAME,false);
    // A new game is counted in the high-score store only when neither source gives a game, so
    // returning from the store or continuing does not add to games played.
    if (continueGame) {
      currentGame=inGameStoreManager.getSavedGame(); 
    } else {
      currentGame = getIntent().getParcelableExtra(StoreActivity.INTENT_CURRENTGAME);
      if (currentGame==null) {
        //neither from playing the game nor saved game exist
        incrementGamesPlayed();
        currentGame = new CurrentGame();
      } 
    }
    // processAds runs before initDependencies because it creates the interstitial passed to the
    // location creator; in pro builds no interstitial is created and that argument is null.
    processAds();
    initDependencies();
    Util.initViewWithFontButtons(this, R.id.storeBtn);
    initStoreButton();

  }

  private void keepScreenOn() {
    // The screen stays awake only while this window is showing.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
  }

  private void processAds() {
    if (getResources().getBoolean(R.bool.is_pro)) {
      findViewById(R.id.adView).setVisibility(View.GONE);
    } else {
      AdView adView = (AdView) this.findViewById(R.id.adView);
      AdRequest adRequest = new AdRequest.Builder().build();
      adView.loadAd(adRequest);
      interstitialAd = new InterstitialAd(this);
      interstitialAd.setAdUnitId(getResources().getString(R.string.admob_inter_id));
      interstitialAd.loadAd(adRequest);
    }
  }

  private void incrementGamesPlayed() {
    HighScoreStoreManager storeManager = new HighScoreStoreManager(this);
    storeManager.incrementGamesPlayed();
  }

  private void initDependencies() {
    CreatorsSingleton.getListViewsCreatorInstance(this, currentGame);
    CreatorsSingleton.getBuySellControlsCreatorInstance(this, currentGame);
    CreatorsSingleton.getLocationCreatorInstance(this, currentGame, interstitialAd);
    CreatorsSingleton.getInfoCreatorInstance(this, currentGame);
  }

  private void initStoreButton() {
    Button storeBtn = (Button) findViewById(R.id.storeBtn);
    storeBtn.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        goToStore();
      }
    });
  }

  private void goToStore() {
    // This activity ends here, and StoreActivity's Back starts a new one with the same game in
    // INTENT_CURRENTGAME, which onCreate picks up when CONTINUE_GAME is absent.
    finish();
    Intent intent = new Intent(MainActivity.this, StoreActivity.class);
    intent.putExtra(StoreActivity.INTENT_CURRENTGAME, currentGame);
    startActivity(intent);
  }

  /**
   * Back saves the game so the menu can offer Continue. Other keys go to the default handling.
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      inGameStoreManager.saveGame(currentGame);
      finish();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }
}
