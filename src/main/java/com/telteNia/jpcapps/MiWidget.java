/*
 * A home-screen widget that frees memory by ending other running processes when its button is
 * pressed. onUpdate wires the button to broadcast WIDGET_BUTTON, and onReceive answers that
 * broadcast by calling reboot, which runs matarProceso and then shows the result in a toast.
 * matarProceso records the free memory, spares this process and every app whose label is selected
 * in FragmentLista, and asks the system to kill the rest. The context, mi, availableMegs and
 * eliminados fields carry state from matarProceso to reboot, so the two must run in that order.
 * onEnabled and onDisabled keep a preference flag that isWidgetOnDesktop reads.
 */
package com.telteNia.jpcapps;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import java.util.Iterator;
import java.util.List;

public class MiWidget extends AppWidgetProvider {

	public static String WIDGET_BUTTON = "com.calletia.WIDGET_BUTTON";
	int miPid;
	PackageManager pm;
	String lista;
	/**
	 * Newline-separated labels of the processes matarProceso targeted, shown in reboot's toast.
	 */
	String eliminados;
	Context context;
	private static final String ACTION_CAMBIAR_LAYOUT =
	        "a_cambiarlayout";
	ActivityManager activityManager;
	ActivityManager.MemoryInfo mi;
	/**
	 * Free memory in whole MB, taken before any process is killed.
	 */
	Long availableMegs;
	public String shprefeg = "MSG_switch_status";
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		Log.d("Widget", "Actualizado");
		super.onUpdate(context, appWidgetManager, appWidgetIds);
		// The helper methods read the context field rather than a parameter, so it is stored here.
		this.context=context;
		RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
				R.layout.layout_widget);
		ComponentName thisWidget = new ComponentName(context, MiWidget.class);
		
		// Broadcast sent by the widget's button and matched in onReceive.
		Intent intentW = new Intent(WIDGET_BUTTON);
		PendingIntent pendingIntentW = PendingIntent.getBroadcast(context, 0, intentW, PendingIntent.FLAG_UPDATE_CURRENT);
		remoteViews.setOnClickPendingIntent(R.id.buttonWidget, pendingIntentW);
		Intent intent = new Intent(context, MiWidget.class);
		intent.setAction(ACTION_CAMBIAR_LAYOUT);

		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
		        intent, 0);
		remoteViews.setOnClickPendingIntent(R.id.linear_widget, pendingIntent);
		appWidgetManager.updateAppWidget(thisWidget, remoteViews);
	}

	@Override
	public void onEnabled(Context context) {
		super.onEnabled(context);
		// 1 marks that at least one widget instance exists; onDisabled resets it to 0.
		context.getSharedPreferences("estadoWidget", Context.MODE_PRIVATE).edit()
				.putInt("widget", 1).commit();
	}

	@Override
	public void onDisabled(Context context) {
		super.onDisabled(context);
		context.getSharedPreferences("estadoWidget", Context.MODE_PRIVATE).edit()
				.putInt("widget", 0).commit();
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);
		this.context=context;
		Log.d("Widget","Recibido");
		if (WIDGET_BUTTON.equals(intent.getAction())) {
			reboot();
		}		
	}

	private int numProceso() {
		int num = 0;
		ActivityManager mActivityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningAppProcessInfo> l = mActivityManager.getRunningAppProcesses();
		Iterator<RunningAppProcessInfo> i = l.iterator();
		while (i.hasNext()) {
			RunningAppProcessInfo info = i.next();
			// Each label is added to lista, which matarProceso resets to an empty string before
			// calling this method.
			pm = context.getApplicationContext().getPackageManager();
			// Recoger nombre de la aplicacion
			try {
				ApplicationInfo app = pm.getApplicationInfo(info.processName, 0);
				lista = lista + pm.getApplicationLabel(app) + "\n";
			} catch (NameNotFoundException e) {
			}
			num++;
		}
		return num;
	}

	private void matarProceso() {
		mi = new ActivityManager.MemoryInfo();
		activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		activityManager.getMemoryInfo(mi);
		// 1048576 is 1024 × 1024, so bytes become whole MB with integer division; for example,
		// 314572800 bytes becomes 300.
		availableMegs = mi.availMem / 1048576L;
		miPid = android.os.Process.myPid();
		lista = "";
		eliminados = "";
		numProceso();
		ActivityManager ap = (ActivityManager) context.
				getSystemService(Context.ACTIVITY_SERVICE);
		
		List<RunningAppProcessInfo> proc = ap.getRunningAppProcesses();
		Iterator<RunningAppProcessInfo> i = proc.iterator();

		String listaNombres = "";
		// Labels of the selected FragmentLista items are joined with newlines. A process is spared
		// when its label is one whole line of this text.
		for (int pos = 0; pos < FragmentLista.listItem.size(); pos++) {
			if (FragmentLista.listItem.get(pos).isSelected()) {
				listaNombres = listaNombres
						+ FragmentLista.listItem.get(pos).getTv() + "\n";
			}
		}
		while (i.hasNext()) {
			// A process whose label cannot be found keeps this name, so it is spared only if this
			// exact text is a selected line.
			String nombre = "Reinicio Proyecto";
			RunningAppProcessInfo info = i.next();
			ActivityManager mgr = (ActivityManager) context.
					getSystemService(Context.ACTIVITY_SERVICE);
			pm = context.getApplicationContext().getPackageManager();
			// Recoger nombre de la aplicacion
			try {
				ApplicationInfo app = pm.getApplicationInfo(info.processName, 0);
				nombre = "" + pm.getApplicationLabel(app);
			} catch (NameNotFoundException e) {

			}
			// Both sides are wrapped in newlines so that only a whole line matches. For example,
			// "Mai" becomes "\nMai\n", which is not found in "\nMaps\nMail\n". The check on miPid
			// keeps the widget's own process alive.
			if ((info.pid != miPid) && (!("\n" + listaNombres).contains("\n" + nombre + "\n"))) {
				Log.d("Mensaje", "elimina");
				eliminados = eliminados + nombre + "\n";
				String[] packageList = info.pkgList;
				// Every package that shares the process is passed to killBackgroundProcesses
				// before the pid itself is killed.
				for (int j = 0; j < packageList.length; j++) {
					mgr.killBackgroundProcesses(packageList[j]);
				}
				android.os.Process.killProcess(info.pid);
			}
		}

	}

	void reboot() {
		matarProceso();
		activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// This reuses the mi object that matarProceso created, so reboot depends on that call
		// running first.
		activityManager.getMemoryInfo(mi);
		Long availableMegsNow = mi.availMem / 1048576L;
		Long liberada = availableMegsNow - availableMegs;
		// The clamp keeps the report from showing a negative number. For example, 300 MB before
		// and 280 MB after gives -20, which is shown as 0.
		if (liberada<0){
			liberada=0L;
		}
		Toast toast = Toast.makeText(
				context,
				"Memory Freed: "
						+ liberada.toString()
						+ " MB\n\nClosed/Restarted the following processes:\n"
						+ "=============================\n\n" + eliminados,
				Toast.LENGTH_LONG);
		toast.show();

	}

    /**
     * Check if the widget is on the desktop. 
     * @return true if it is
     */
    public boolean isWidgetOnDesktop() {
        // Needs the context field, which is set only in onUpdate or onReceive. If the flag was
        // never written, the default is 0, so this returns false.
        SharedPreferences sp = context.getSharedPreferences(
                "estadoWidget", Context.MODE_PRIVATE);
        final int firstTime = sp.getInt("widget", 0);
        if (firstTime == 1) {
            return true;
        } else {
            return false;
        }
    }

}
