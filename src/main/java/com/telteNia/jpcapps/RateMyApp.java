/*
 * Counts app launches in a private preferences file and shows a rate dialog once both thresholds
 * are met. The dialog's buttons write back the state that app_launched reads. Rate and No thanks
 * set noPreguntar, which stops all further counting. Later only resets the count and keeps the
 * first-launch time.
 */
package com.telteNia.jpcapps;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Asks the user to rate the app once it has been launched LAUNCHES_UNTIL_PROMPT times and
 * DAYS_UNTIL_PROMPT days have passed since the first launch.
 */
public class RateMyApp {
	final static int DAYS_UNTIL_PROMPT = 3;
	final static int LAUNCHES_UNTIL_PROMPT = 5;
	static final String PREFS = "rateMyApp";
	/**
	 * Used for the preferences, as the dialog's context and to start the market activity.
	 */
	Activity activity;

	public RateMyApp(Activity activity) {
		this.activity = activity;
	}

	public void app_launched() {
		SharedPreferences prefs = activity.getSharedPreferences(PREFS, Activity.MODE_PRIVATE);
		if (prefs.getBoolean("noPreguntar", false)) {
			return;
		}
		// The count includes this launch, so with LAUNCHES_UNTIL_PROMPT 5 the fifth call is the
		// first that can prompt.
		long lanzamientos = prefs.getLong("lanzamientos", 0) + 1;
		long primerLanzamiento = prefs.getLong("primerLanzamiento", 0);
		// Zero means no first launch is stored yet. This launch's time is written below, so it
		// stays fixed on later calls.
		if (primerLanzamiento == 0) {
			primerLanzamiento = System.currentTimeMillis();
		}
		prefs.edit().putLong("lanzamientos", lanzamientos)
				.putLong("primerLanzamiento", primerLanzamiento).apply();
		// The wait is 3*24*60*60*1000 = 259,200,000 ms, and the 24L keeps the product long. Once
		// both conditions hold, every launch prompts again until a button writes a flag or a
		// reset.
		if (lanzamientos >= LAUNCHES_UNTIL_PROMPT && System.currentTimeMillis()
				>= primerLanzamiento + DAYS_UNTIL_PROMPT * 24L * 60 * 60 * 1000) {
			mostrarDialogo(prefs);
		}
	}

	private void mostrarDialogo(final SharedPreferences prefs) {
		new AlertDialog.Builder(activity)
				.setTitle("Rate this app")
				.setMessage("If you enjoy this app, please take a moment to rate it. Thanks for your support!")
				.setPositiveButton("Rate", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						activity.startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse("market://details?id=" + activity.getPackageName())));
						prefs.edit().putBoolean("noPreguntar", true).apply();
					}
				})
				// Later starts the launch count again, so the prompt comes back after more launches.
				.setNeutralButton("Later", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						prefs.edit().putLong("lanzamientos", 0).apply();
					}
				})
				.setNegativeButton("No, thanks", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						prefs.edit().putBoolean("noPreguntar", true).apply();
					}
				})
				.show();
	}
}
