/*
 * Starts SplashScreenActivity on a device with one launchable and one non-launchable app. The
 * first test checks the menu and the hand-over to MainActivity. It also checks that
 * FragmentLista.lista gets only launchable apps plus the app itself and that a Termino toast
 * appears. The second test blocks the loading work to catch the Loading text while loading is
 * still pending.
 */
package com.telteNia.jpcapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.Menu;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {
	@Test
	public void handsOverToMainWithOnlyLaunchableApps() throws Exception {
		TestDevice.install("com.example.notes", "Notes", true, 2001);
		TestDevice.install("com.example.sync", "Sync", false, 2003);
		SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
		Menu menu = new PopupMenu(splash, null).getMenu();
		assertTrue(splash.onCreateOptionsMenu(menu));
		assertTrue(splash.onOptionsItemSelected(menu.findItem(R.id.action_settings)));

		Intent next = TestDevice.handOver(splash);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		// Sync has no launcher entry, so it is left out; the app's own label comes first.
		assertEquals(Arrays.asList("jpcapps", "Notes"), FragmentLista.lista);
		TestDevice.waitFor(() -> ShadowToast.showedToast("Termino"));
		assertTrue(ShadowToast.showedToast("Termino"));
	}

	@Test
	public void pulsesWhileTheAppsLoad() throws Exception {
		// Holds AsyncTask's serial executor, where the loading task queues, as a slow load would.
		CountDownLatch loading = new CountDownLatch(1);
		AsyncTask.SERIAL_EXECUTOR.execute(() -> {
			try {
				// An interrupt only ends the wait early; the latch is counted down below in any
				// case.
				loading.await();
			} catch (InterruptedException e) {
			}
		});
		SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
		TextView cargando = (TextView) splash.findViewById(R.id.cargandoTexto);
		TestDevice.waitFor(() -> cargando.getText().toString().equals("Loading"));
		// Released only after Loading was seen, so the text was shown while the loading task was
		// still queued.
		loading.countDown();
		assertEquals("Loading", cargando.getText().toString());
		// The hand-over still happens once the executor is freed.
		TestDevice.handOver(splash);
	}
}
