/*
 * Runs MainActivity on a device with three installed apps, two of them launchable, plus one extra
 * process. The activity is reached through the splash hand-over in TestDevice.launch. The tests
 * cover tab and pager sync and row boxes writing to FragmentLista.listItem. They also cover which
 * processes the reboot button kills, its toast, and reboot after the activity is rebuilt from
 * saved state.
 */
package com.telteNia.jpcapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.widget.CheckBox;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	MainActivity main;

	@Before
	public void launch() throws Exception {
		TestDevice.install("com.example.notes", "Notes", true, 2001);
		TestDevice.install("com.example.music", "Music", true, 2002);
		TestDevice.install("com.example.sync", "Sync", false, 2003);
		// A running process with no installed package, so it gives no row but is still in the
		// process list.
		TestDevice.run("com.example.unknown:remote", 2004);
		main = TestDevice.launch();
	}

	@Test
	public void tabsAndPagesStayInStep() {
		ActionBar bar = main.getSupportActionBar();
		ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
		assertEquals("Principal", bar.getTabAt(0).getText());
		assertEquals("Procceses", bar.getTabAt(1).getText());
		bar.selectTab(bar.getTabAt(1));
		assertEquals(1, pager.getCurrentItem());
		pager.setCurrentItem(0);
		assertEquals(0, bar.getSelectedNavigationIndex());
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}

	@Test
	public void rowBoxSelectsItsItem() {
		ListView rows = (ListView) main.findViewById(R.id.listaProcesos);
		// Three rows: the app's own label, then Notes and Music. Sync has no launcher entry and
		// the :remote process has no package.
		assertEquals(3, rows.getCount());
		// Row 1 is Notes. Its box is clicked twice so both directions of the toggle reach the
		// shared item.
		CheckBox box = (CheckBox) rows.getChildAt(1).findViewById(R.id.checkBoxProceso);
		box.performClick();
		assertTrue(FragmentLista.listItem.get(1).isSelected());
		box.performClick();
		assertFalse(FragmentLista.listItem.get(1).isSelected());
	}

	@Test
	public void rebootSparesOwnAndCheckedAppsAndClosesTheRest() {
		// Selecting Notes in the shared list is what spares pid 2001.
		FragmentLista.listItem.get(1).setSelected(true); // Notes
		main.findViewById(R.id.reboot).performClick();
		// Runs the work posted to the main looper by the click, such as the toast, before the
		// checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		assertFalse(ShadowProcess.wasKilled(2001));
		assertTrue(ShadowProcess.wasKilled(2002));
		assertTrue(ShadowProcess.wasKilled(2003));
		assertTrue(ShadowProcess.wasKilled(2004));
		String toast = ShadowToast.getTextOfLatestToast();
		// The toast starts with the freed amount and ends with the closed apps' labels and then
		// Reinicio Proyecto.
		assertTrue(toast, toast.startsWith("Memory Freed: 0 MB"));
		assertTrue(toast, toast.endsWith("Music\nSync\nReinicio Proyecto\n"));
	}

	@Test
	public void rebootWorksOnPagesRebuiltAfterProcessDeath() {
		ActivityController<MainActivity> before = Robolectric.buildActivity(MainActivity.class).setup();
		Bundle saved = new Bundle();
		// Saving state before teardown lets setup(saved) restore the pager's fragments from the
		// bundle rather than make new ones through newInstance.
		before.saveInstanceState(saved).pause().stop().destroy();
		FragmentInicial.callerAct = null; // a new process starts with the static field unset
		MainActivity restored = Robolectric.buildActivity(MainActivity.class).setup(saved).get();
		restored.findViewById(R.id.reboot).performClick();
		assertTrue(ShadowProcess.wasKilled(2002));
	}
}
