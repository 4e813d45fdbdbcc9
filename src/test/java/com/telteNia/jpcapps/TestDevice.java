/*
 * Sets up the Robolectric device that the tests share. install records a package, can give it a
 * launcher activity, and registers a running process through run. launch and handOver follow the
 * splash into MainActivity. waitFor pumps the main looper so that results posted from background
 * work are delivered.
 */
package com.telteNia.jpcapps;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The Robolectric device that the app runs on: installed apps, running processes, a launcher. */
class TestDevice {
	static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	/** Installs an app, with a launcher entry when launchable, and runs it as process pid. */
	static void install(String packageName, String label, boolean launchable, int pid) {
		ShadowPackageManager pm = shadowOf(context().getPackageManager());
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		// The package manager gives nonLocalizedLabel as the app's label, so the app lists show
		// this text.
		info.applicationInfo.nonLocalizedLabel = label;
		pm.installPackage(info);
		if (launchable) {
			// The activity name is made up from the package; what matters is the ACTION_MAIN and
			// CATEGORY_LAUNCHER filter added to it.
			ComponentName main = new ComponentName(packageName, packageName + ".Main");
			pm.addActivityIfNotPresent(main);
			IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
			filter.addCategory(Intent.CATEGORY_LAUNCHER);
			pm.addIntentFilterForActivity(main, filter);
		}
		run(packageName, pid);
	}

	static void run(String processName, int pid) {
		ActivityManager am = (ActivityManager) context().getSystemService(Context.ACTIVITY_SERVICE);
		// setProcesses replaces the whole list, so the current one is copied and extended, keeping
		// processes from earlier calls.
		List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>(am.getRunningAppProcesses());
		processes.add(new ActivityManager.RunningAppProcessInfo(processName, pid, new String[] {processName}));
		shadowOf(am).setProcesses(processes);
	}

	/** Launches the splash as a launcher does and starts the activity that it hands over to. */
	static MainActivity launch() throws InterruptedException {
		// The splash's started intent becomes MainActivity's start intent, so anything it carries
		// reaches MainActivity.
		return Robolectric.buildActivity(MainActivity.class,
				handOver(Robolectric.buildActivity(SplashScreenActivity.class).setup().get())).setup().get();
	}

	/** Waits for the intent that the splash starts. */
	static Intent handOver(SplashScreenActivity splash) throws InterruptedException {
		Intent[] next = new Intent[1];
		// getNextStartedActivity consumes the intent, so it is kept from the call that returned
		// it.
		waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
		assertNotNull("the splash started nothing", next[0]);
		return next[0];
	}

	/** Runs the main looper until the condition holds, for at most five seconds. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Stops quietly after 500 rounds. Callers that need the condition check it again, as
		// handOver does with its null check.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			// Idling after each sleep runs what background threads posted to the main looper, on
			// this thread.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
