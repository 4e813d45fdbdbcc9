/*
 * Runs MiTarea in both of its forms and samples what it writes to views. The rainbow form is
 * watched through an overridden setBackgroundColor that records every color. The loading form is
 * read from a real TextView's text and a layout's alpha. Both tasks are cancelled, and the rainbow
 * one is then shown to post nothing more.
 */
package com.telteNia.jpcapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class MiTareaTest {
	Activity activity = Robolectric.setupActivity(Activity.class);

	@Test
	public void rainbowCyclesThroughSixSegmentsUntilCancelled() throws Exception {
		// A copy-on-write list, so the loop below can iterate while colors may still be added.
		final List<Integer> colors = new CopyOnWriteArrayList<>();
		RelativeLayout fondo = new RelativeLayout(activity) {
			@Override
			public void setBackgroundColor(int color) {
				colors.add(color);
			}
		};
		MiTarea tarea = new MiTarea(activity, fondo);
		tarea.execute();
		// More than 40 distinct colors means the moving channel passed through many values, not
		// only the segment ends.
		TestDevice.waitFor(() -> new HashSet<>(colors).size() > 40);
		tarea.cancel(true);
		// On each of the six segments one channel is at 255, one at 100 and the third moves.
		for (int color : colors) {
			int[] rgb = {Color.red(color), Color.green(color), Color.blue(color)};
			Arrays.sort(rgb);
			// For example red 255, green 100, blue 180 sorts to 100, 180, 255 and passes.
			assertTrue(rgb[0] == 100 && rgb[2] == 255);
		}
		assertTrue(new HashSet<>(colors).size() > 40);
		// Two sleep-and-idle rounds: an update still queued at cancel can land in the first round,
		// so only the second must add nothing.
		Thread.sleep(50);
		shadowOf(Looper.getMainLooper()).idle();
		int seen = colors.size();
		Thread.sleep(50);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(seen, colors.size());
	}

	@Test
	public void loadingPulsesAndCountsDots() throws Exception {
		TextView tv = new TextView(activity);
		RelativeLayout brillo = new RelativeLayout(activity);
		MiTarea tarea = new MiTarea(activity, tv, brillo);
		tarea.execute();
		TestDevice.waitFor(() -> tv.getText().toString().equals("Loading"));
		TestDevice.waitFor(() -> tv.getText().toString().equals("Loading."));
		TestDevice.waitFor(() -> tv.getText().toString().equals("Loading.."));
		tarea.cancel(true);
		assertEquals("Loading..", tv.getText().toString());
		// An alpha strictly between 0 and 1 shows the pulse was caught mid-fade.
		assertTrue(brillo.getAlpha() > 0 && brillo.getAlpha() < 1);
	}
}
