/*
 * Keeps a launch count and the time of the first launch in its own preferences. From the seventh
 * launch on, once three days have passed since the first launch, every launch shows the rating
 * dialog. Once the flag is set, launches return before counting.
 */
package util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Counts the app's launches and, from a set number of launches and days after the first one on,
 * asks the player on each launch to rate the app, until they answer No thanks.
 */
public class AppRater {
	private final static int DAYS_UNTIL_PROMPT = 3;
	private final static int LAUNCHES_UNTIL_PROMPT = 7;
	private final static String PREFERENCES = "apprater";
	private final static String DONT_SHOW_AGAIN = "dontShowAgain";
	private final static String LAUNCH_COUNT = "launchCount";
	private final static String DATE_FIRST_LAUNCH = "dateFirstLaunch";

	public static void app_launched(Context context, String appName, String packageName) {
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
		if (preferences.getBoolean(DONT_SHOW_AGAIN, false)) {
			return;
		}
		long launchCount = preferences.getLong(LAUNCH_COUNT, 0) + 1;
		// The time is stored on the first launch, with now as the default, and is kept unchanged
		// after that.
		long dateFirstLaunch = preferences.getLong(DATE_FIRST_LAUNCH, System.currentTimeMillis());
		preferences.edit().putLong(LAUNCH_COUNT, launchCount).putLong(DATE_FIRST_LAUNCH, dateFirstLaunch).apply();
		// 24L makes the product a long, so the span is computed in milliseconds without int
		// overflow; three days are 259,200,000 ms.
		if (launchCount >= LAUNCHES_UNTIL_PROMPT && System.currentTimeMillis() >= dateFirstLaunch + DAYS_UNTIL_PROMPT * 24L * 60 * 60 * 1000) {
			showRateDialog(context, appName, packageName, preferences);
		}
	}

	/**
	 * Neither Rate, which opens a view intent for the package's store page, nor Later sets the
	 * flag, so the dialog can appear again on the next launch.
	 */
	private static void showRateDialog(final Context context, String appName, final String packageName, final SharedPreferences preferences) {
		new AlertDialog.Builder(context)
				.setTitle("Rate " + appName)
				.setMessage("If you enjoy playing " + appName + ", please take a moment to rate it. Thanks for your support!")
				.setPositiveButton("Rate", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
					}
				})
				.setNeutralButton("Later", null)
				.setNegativeButton("No thanks", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						preferences.edit().putBoolean(DONT_SHOW_AGAIN, true).apply();
					}
				})
				.show();
	}
}
