/*
 * Places MiWidget through Robolectric's widget manager. It checks what the widget button's
 * broadcast does and how the provider tracks being on the home screen. createWidget runs the
 * provider's update, which makes the button's PendingIntent, so the widget must exist before that
 * intent is looked up.
 */
package com.telteNia.jpcapps;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MiWidgetTest {
	ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(TestDevice.context()));

	@Test
	public void buttonBroadcastClosesProcesses() throws Exception {
		TestDevice.install("com.example.music", "Music", true, 2002);
		// FLAG_NO_CREATE below only finds an intent that onUpdate already made; if none exists it
		// gives null and send throws.
		widgets.createWidget(MiWidget.class, R.layout.layout_widget);
		// The host here doesn't apply updates by ComponentName, so the test sends the button's
		// PendingIntent, which onUpdate made, as the home screen does on a tap.
		PendingIntent.getBroadcast(TestDevice.context(), 0, new Intent(MiWidget.WIDGET_BUTTON),
				PendingIntent.FLAG_NO_CREATE).send();
		// Lets the broadcast reach MiWidget and its toast post before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowProcess.wasKilled(2002));
		// The app's own process is never among those closed.
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		assertTrue(ShadowToast.getTextOfLatestToast().endsWith("Music\n"));
	}

	@Test
	public void placedWidgetIsOnTheDesktopUntilRemoved() {
		int id = widgets.createWidget(MiWidget.class, R.layout.layout_widget);
		// The provider instance bound to this widget, so its state is the one that onReceive
		// changes.
		MiWidget widget = (MiWidget) widgets.getAppWidgetProviderFor(id);
		assertTrue(widget.isWidgetOnDesktop());
		// The system tells the provider when its last widget is removed.
		widget.onReceive(TestDevice.context(), new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED));
		assertFalse(widget.isWidgetOnDesktop());
	}
}
