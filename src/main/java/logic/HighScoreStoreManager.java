package logic;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the fewest days a game was won in and the number of games played.
 */
public class HighScoreStoreManager {
	private static final String PREFERENCES = "highScore";
	private static final String MIN_DAYS = "minDays";
	private static final String GAMES_PLAYED = "gamesPlayed";
	private SharedPreferences preferences;

	public HighScoreStoreManager(Context context) {
		preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}

	/**
	 * Stores the days and returns true when they beat the best, or when no best is stored yet.
	 */
	public boolean putMinDays(int days) {
		if (preferences.contains(MIN_DAYS) && days >= getMinDays()) {
			return false;
		}
		preferences.edit().putInt(MIN_DAYS, days).apply();
		return true;
	}

	public int getMinDays() {
		return preferences.getInt(MIN_DAYS, 0);
	}

	public void incrementGamesPlayed() {
		preferences.edit().putInt(GAMES_PLAYED, getGamesPlayed() + 1).apply();
	}

	public int getGamesPlayed() {
		return preferences.getInt(GAMES_PLAYED, 0);
	}
}
