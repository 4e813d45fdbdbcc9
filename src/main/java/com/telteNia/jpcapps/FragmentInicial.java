/*
 * Shows the home page with a banner ad and a reboot button; tapping it asks the system to kill
 * running processes that are not checked in FragmentLista, then reports the memory difference in a
 * toast. matarProceso records available memory, rebuilds the process-name text through numProceso,
 * then targets each process except this app and those whose label matches a selected list row. The
 * click handler then reads memory again into the same MemoryInfo and compares. Every system call
 * goes through the static callerAct, which newInstance and onCreate set.
 */
package com.telteNia.jpcapps;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Iterator;
import java.util.List;

public class FragmentInicial extends Fragment {
	/**
	 * Bundle key under which mContent is saved and restored.
	 */
	private static String KEY_CONTENT = "fragmentinicial:content";
	private String mContent;
	RelativeLayout reboot;
	ActivityManager.MemoryInfo mi ;
	ActivityManager activityManager ;
	Long availableMegs;
	int miPid;
	String lista;
	PackageManager pm;
	String eliminados;
	static Activity callerAct;

	/**
	 * The activity goes into a static field shared by every instance, so the latest call wins;
	 * content survives recreation through onSaveInstanceState, and onCreate sets the activity.
	 */
	public static FragmentInicial newInstance(String content, Activity callerActivity) {
		callerAct = callerActivity;
		FragmentInicial fragment = new FragmentInicial();
		fragment.mContent = content;
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the activity and content after recreation, because newInstance is not called
		// again then.
		callerAct = getActivity();
		if ((savedInstanceState != null) && savedInstanceState.containsKey(KEY_CONTENT)) {
			mContent = savedInstanceState.getString(KEY_CONTENT);
		}
	}

	/**
	 * Counts every entry returned by getRunningAppProcesses and appends each label that resolves
	 * to lista, one per line; a process whose name is not an installed package still counts but
	 * adds no label. It appends to whatever lista already holds, which is why matarProceso clears
	 * it first.
	 */
	private int numProceso() {// AQUI VA LA SUMA DE LOS PROCESOS
		int num = 0;
		ActivityManager mActivityManager = (ActivityManager) callerAct.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> l = mActivityManager.getRunningAppProcesses();
		Iterator<ActivityManager.RunningAppProcessInfo> i = l.iterator();
		while (i.hasNext()) {
			ActivityManager.RunningAppProcessInfo info = i.next();
			pm = callerAct.getApplicationContext().getPackageManager();
			try {
				// The process name is looked up as a package name, so names that are not packages,
				// such as a package name with a colon suffix, throw NameNotFoundException and are
				// skipped.
				ApplicationInfo app = pm.getApplicationInfo(info.processName, 0);
				lista += pm.getApplicationLabel(app) + "\n";

			} catch (PackageManager.NameNotFoundException e) {

			}
			num++;
		}
		return num;
	}

	private void matarProceso() {
		mi = new ActivityManager.MemoryInfo();
		activityManager = (ActivityManager) callerAct.getSystemService(Context.ACTIVITY_SERVICE);
		activityManager.getMemoryInfo(mi);
		// Dividing by 1048576 (1024 × 1024) turns bytes into whole megabytes, rounding down:
		// 3,250,000,000 bytes gives 3099.
		availableMegs = mi.availMem / 1048576L;
		miPid = android.os.Process.myPid();
		lista = "";
		eliminados = "";
		numProceso(); // Suma de los procesos Aqui...
		ActivityManager mActivityManager = (ActivityManager) callerAct.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> l = mActivityManager.getRunningAppProcesses();
		Iterator<ActivityManager.RunningAppProcessInfo> i = l.iterator();
		String listaNombres = "";
		// An empty or all-unchecked list leaves listaNombres empty, so no process is spared by
		// name.
		for (int pos = 0; pos < FragmentLista.listItem.size(); pos++) {
			if (FragmentLista.listItem.get(pos).isSelected()) {
				// Each label ends with a newline, and the later check adds one in front, so only
				// whole lines match: with Maps and Mail checked, Mail is spared but Mai is not.
				listaNombres += FragmentLista.listItem.get(pos).getTv() + "\n";
			}
		}
		while (i.hasNext()) {
			// Fallback label for processes whose name is not an installed package; it is also the
			// text matched against the list and reported in eliminados.
			String nombre="Reinicio Proyecto";
			ActivityManager.RunningAppProcessInfo info = i.next();
			ActivityManager am = (ActivityManager) callerAct.getSystemService(Context.ACTIVITY_SERVICE);
			pm = callerAct.getApplicationContext().getPackageManager();
			try {
				ApplicationInfo app = pm.getApplicationInfo(info.processName, 0);
				nombre = "" + pm.getApplicationLabel(app);

			} catch (PackageManager.NameNotFoundException e) {

			}
			// Processes checked in the list and this app itself are left alone
			if (!(info.pid == miPid) && !(("\n" + listaNombres).contains("\n" + nombre + "\n"))) {

				Log.d("Mensaje","elimina");
				eliminados += nombre  + "\n";
				// Every package hosted by the process is passed to killBackgroundProcesses before
				// killProcess is called on its pid.
				for (int k = 0; k < info.pkgList.length; k++) {

					am.killBackgroundProcesses(info.pkgList[k]);
				}

				android.os.Process.killProcess(info.pid);
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View myView = inflater.inflate(R.layout.vista_inicio, null);
		AdView adView = (AdView) myView.findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
		reboot = (RelativeLayout) myView.findViewById(R.id.reboot);
		reboot.setOnClickListener(new View.OnClickListener(){   
	        @Override
	        public void onClick(View view ) {
				matarProceso();
				// Reuses the MemoryInfo that matarProceso filled, so the same object now holds the
				// reading taken after the kills.
				activityManager = (ActivityManager)callerAct.getSystemService(Context.ACTIVITY_SERVICE);
				activityManager.getMemoryInfo(mi);
				Long availableMegs2= mi.availMem / 1048576L;
				// After minus before, in MB; memory can drop meanwhile, so a negative result is
				// clamped to 0: 1200 before and 1180 after shows 0.
				Long memoriaLibre = availableMegs2 - availableMegs ;
				if (memoriaLibre<0){
					memoriaLibre = 0L;
				}
				Toast toastTransition = Toast.makeText(callerAct, "Memory Freed: "+memoriaLibre.toString()+" MB\n\nClosed/Restarted the following processes:\n=============================\n\n"+eliminados, Toast.LENGTH_LONG);
				toastTransition.show();

	        }	
	      });
		return myView;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved so onCreate can restore mContent when the fragment is recreated without
		// newInstance.
		outState.putString(KEY_CONTENT, mContent);
	}
}
