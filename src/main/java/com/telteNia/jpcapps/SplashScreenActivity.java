package com.telteNia.jpcapps;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class SplashScreenActivity extends Activity {

	private long splashDelay = 1;
	static RelativeLayout rela;
	static TextView cargando;
	static RelativeLayout brillo;
	MiTarea ajustarBrillo;
	ArrayList lista;
	MiTarea cargarApp;
	static Timer timer;
	static TimerTask task;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// The title feature must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_splash_screen);
		rela = (RelativeLayout) this.findViewById(R.id.splash);
		brillo = (RelativeLayout) this.findViewById(R.id.brillo);
		cargando = (TextView) this.findViewById(R.id.cargandoTexto);

		// run reads ajustarBrillo when it fires, so ajustarBrillo is assigned before cargarApp
		// starts.
		task = new TimerTask() {

			@Override
			public void run() {
				// The brightness task is stopped before switching to MainActivity.
				ajustarBrillo.cancel(true);
				Intent mainIntent = new Intent().setClass(
						SplashScreenActivity.this, MainActivity.class);
				// finish keeps the splash out of the back stack.
				startActivity(mainIntent);

				// Remove activity
				finish();
				// This was the only task on this splash's timer, so its thread can end.
				cargarApp.timer.cancel();
			}
		};

		timer = new Timer();

		cargarApp = new MiTarea(this, timer, task);
		ajustarBrillo = new MiTarea(this, cargando, brillo);
		cargarApp.execute();
		// The pulse runs beside the loading task rather than queued behind it.
		ajustarBrillo.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.splash_screen, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

}
