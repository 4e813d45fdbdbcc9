/*
 * Drives RateMyApp through its preferences file on a plain activity and reads the shown dialogs
 * through Robolectric. firstLaunchDaysAgo moves the stored first launch past the wait, and launch
 * calls app_launched n times. choose clicks a dialog button and runs its listener. The tests show
 * that MainActivity counts a launch itself, that both days and launches are needed, and what
 * Later, Rate and No thanks leave behind.
 */
package com.telteNia.jpcapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RateMyAppTest {
	Activity activity = Robolectric.setupActivity(Activity.class);

	/** Makes the first launch older than the days that the prompt waits for. */
	void firstLaunchDaysAgo() {
		SharedPreferences prefs = activity.getSharedPreferences(RateMyApp.PREFS, Activity.MODE_PRIVATE);
		// Four days back for a three-day wait. Writing it before any launch stops app_launched
		// storing the current time, since it only does that on zero.
		prefs.edit().putLong("primerLanzamiento", System.currentTimeMillis()
				- (RateMyApp.DAYS_UNTIL_PROMPT + 1) * 24L * 60 * 60 * 1000).apply();
	}

	void launch(int times) {
		for (int i = 0; i < times; i++) {
			new RateMyApp(activity).app_launched();
		}
	}

	AlertDialog prompt() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	void choose(int button) {
		prompt().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void mainActivityPromptsWhenDueAndNotAfterNoThanks() {
		firstLaunchDaysAgo();
		// Four launches, one short, so nothing shows; MainActivity's own launch below is the
		// fifth.
		launch(RateMyApp.LAUNCHES_UNTIL_PROMPT - 1);
		assertNull(prompt());
		Robolectric.setupActivity(MainActivity.class);
		assertTrue(prompt().isShowing());
		choose(AlertDialog.BUTTON_NEGATIVE);
		Robolectric.setupActivity(MainActivity.class);
		// getShownDialogs counts every dialog shown in the test, so 1 means the second start
		// showed none.
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void promptWaitsForTheDaysAfterEnoughLaunches() {
		// Six launches with the first launch just stored as now; the day check alone holds the
		// prompt back.
		launch(RateMyApp.LAUNCHES_UNTIL_PROMPT + 1);
		assertNull(prompt());
		firstLaunchDaysAgo();
		// The seventh launch now meets both conditions.
		launch(1);
		assertTrue(prompt().isShowing());
	}

	@Test
	public void laterAsksAgainAfterMoreLaunchesAndRateOpensTheMarket() {
		firstLaunchDaysAgo();
		launch(RateMyApp.LAUNCHES_UNTIL_PROMPT);
		choose(AlertDialog.BUTTON_NEUTRAL);
		// Later set the count to 0, so four launches stay silent and the fifth prompts. The kept
		// first-launch time already meets the days.
		launch(RateMyApp.LAUNCHES_UNTIL_PROMPT - 1);
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		launch(1);
		assertEquals(2, ShadowDialog.getShownDialogs().size());
		choose(AlertDialog.BUTTON_POSITIVE);
		Intent market = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		// The id comes from the activity's package name.
		assertEquals("market://details?id=com.telteNia.jpcapps", market.getDataString());
		// Rate set noPreguntar, so five more launches add no dialog.
		launch(RateMyApp.LAUNCHES_UNTIL_PROMPT);
		assertEquals(2, ShadowDialog.getShownDialogs().size());
	}
}
