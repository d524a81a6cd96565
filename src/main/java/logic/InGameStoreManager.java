package logic;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.util.Base64;

import model.CurrentGame;

/**
 * Keeps the game in progress, parcelled, and whether its health container was bought.
 */
public class InGameStoreManager {
	private static final String PREFERENCES = "inGameStore";
	private static final String SAVED_GAME = "savedGame";
	private static final String MAX_HEALTH_CONTAINER_BOUGHT = "maxHealthContainerBought";
	private SharedPreferences preferences;

	public InGameStoreManager(Context context) {
		preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}

	public void saveGame(CurrentGame currentGame) {
		Parcel parcel = Parcel.obtain();
		currentGame.writeToParcel(parcel, 0);
		preferences.edit().putString(SAVED_GAME, Base64.encodeToString(parcel.marshall(), Base64.DEFAULT)).apply();
		parcel.recycle();
	}

	/**
	 * Returns null when no game is saved.
	 */
	public CurrentGame getSavedGame() {
		String savedGame = preferences.getString(SAVED_GAME, null);
		if (savedGame == null) {
			return null;
		}
		byte[] bytes = Base64.decode(savedGame, Base64.DEFAULT);
		Parcel parcel = Parcel.obtain();
		parcel.unmarshall(bytes, 0, bytes.length);
		parcel.setDataPosition(0);
		CurrentGame currentGame = CurrentGame.CREATOR.createFromParcel(parcel);
		parcel.recycle();
		return currentGame;
	}

	public void maxHealthContainerBought() {
		preferences.edit().putBoolean(MAX_HEALTH_CONTAINER_BOUGHT, true).apply();
	}

	public boolean isMaxHealthContainerBought() {
		return preferences.getBoolean(MAX_HEALTH_CONTAINER_BOUGHT, false);
	}

	/**
	 * Forgets the saved game and the health container, which is bought once per game.
	 */
	public void clear() {
		preferences.edit().clear().apply();
	}
}
