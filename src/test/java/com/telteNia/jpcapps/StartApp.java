/*
 * Launches the app through the splash on a device with three installed apps and asserts nothing.
 * It prints the tab titles and the Procceses rows to standard output. Each row item is a
 * ViewHolder, so its label comes from getTv.
 */
package com.telteNia.jpcapps;

import android.support.v7.app.ActionBar;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs the app as a device's launcher does: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		TestDevice.install("com.example.notes", "Notes", true, 2001);
		TestDevice.install("com.example.music", "Music", true, 2002);
		TestDevice.install("com.example.sync", "Sync Service", false, 2003);
		MainActivity main = TestDevice.launch();
		ActionBar bar = main.getSupportActionBar();
		for (int i = 0; i < bar.getTabCount(); i++) {
			System.out.println("Tab: " + bar.getTabAt(i).getText());
		}
		ListView rows = (ListView) main.findViewById(R.id.listaProcesos);
		for (int i = 0; i < rows.getCount(); i++) {
			System.out.println("Row: " + ((ViewHolder) rows.getItemAtPosition(i)).getTv());
		}
	}
}
