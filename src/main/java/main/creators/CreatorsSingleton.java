/*
 * Keeps one shared instance of each of the four UI creators and hands it out on request. The first
 * request constructs it and calls init; later requests rebind it to the given Activity and game
 * through updateDependencies. Each field is set before init runs, so creators that request each
 * other during init receive the instance already being built instead of recursing.
 * BuySellControlsCreator and ListViewsCreator do this. The methods are synchronized on the class,
 * and because Java monitors are reentrant, these nested calls from the same thread do not block.
 */
package main.creators;

import android.app.Activity;

import com.google.android.gms.ads.InterstitialAd;

import model.CurrentGame;

public class CreatorsSingleton {
	private static ListViewsCreator listViewsCreatorSingleton = null;
	private static BuySellControlsCreator buySellControlsCreatorSingleton = null;
	private static LocationCreator locationCreatorSingleton = null;
	private static InfoCreator infoCreatorSingleton = null;
	
	/**
	 * Nested requests from other creators' init also land in the else branch, which hides the
	 * controls and rebuilds the transactions manager.
	 */
	public static synchronized BuySellControlsCreator getBuySellControlsCreatorInstance(Activity context, CurrentGame currentGame) {
		if(buySellControlsCreatorSingleton == null) {
			buySellControlsCreatorSingleton = new BuySellControlsCreator();
			buySellControlsCreatorSingleton.init(context, currentGame);
		}
		else {
			buySellControlsCreatorSingleton.updateDependencies(context, currentGame);
		}
		
		return buySellControlsCreatorSingleton;
	}
	
	public static synchronized ListViewsCreator getListViewsCreatorInstance(Activity context, CurrentGame currentGame) {
		if(listViewsCreatorSingleton == null) {
			listViewsCreatorSingleton = new ListViewsCreator();
			listViewsCreatorSingleton.init(context, currentGame);
		}
		else {
			listViewsCreatorSingleton.updateDependencies(context, currentGame);
		}
		
		return listViewsCreatorSingleton;
	}
	
	/**
	 * Also passes the interstitial ad through to init or updateDependencies.
	 */
	public static synchronized LocationCreator getLocationCreatorInstance(Activity context, CurrentGame currentGame, InterstitialAd mInterstitialAd) {
		if(locationCreatorSingleton == null) {
			locationCreatorSingleton = new LocationCreator();
			locationCreatorSingleton.init(context, currentGame, mInterstitialAd);
		}
		else {
			locationCreatorSingleton.updateDependencies(context, currentGame, mInterstitialAd);
		}
		
		return locationCreatorSingleton;
	}
	
	public static synchronized InfoCreator getInfoCreatorInstance(Activity context, CurrentGame currentGame) {
		if(infoCreatorSingleton == null) {
			infoCreatorSingleton = new InfoCreator();
			infoCreatorSingleton.init(context, currentGame);
		}
		else {
			infoCreatorSingleton.updateDependencies(context, currentGame);
		}
		
		return infoCreatorSingleton;
	}
}
