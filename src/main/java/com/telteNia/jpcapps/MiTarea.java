package com.telteNia.jpcapps;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * One task class for three jobs chosen by modo. Mode 1 animates fondo's colour, mode 2 pulses
 * brillo and the loading text, and mode 3 loads the list of launchable apps.
 */
public class MiTarea extends AsyncTask<Object, Object, Object>{
    int modo; // 1 --> fondo arco iris
              // 2 --> brillo del loading
              // 3 --> cargar aplicaciones
    int puntosOcultos;
	RelativeLayout fondo;
	TextView tv; // Texto con el loading.
	RelativeLayout brillo; // Relative de atras del texto para que brille.
	Activity activityCreador;
	String cargando;
	ArrayList lista; // Lista de las aplicaciones instaladas que se pueden abrir.
	Timer timer; // timer para demorar el cargar lista.
	TimerTask task;
	Double trans;   
	public MiTarea(Activity activityCreadorParam,int modo){
		activityCreador = activityCreadorParam;
		this.modo = modo;
	}
	public MiTarea(Activity activityCreador,RelativeLayout fondo){
		this.activityCreador = activityCreador;
		this.fondo=fondo;
		this.modo = 1;
	}
	
	public MiTarea(Activity activityCreador,TextView tv,RelativeLayout brillo){
		this.tv=tv;
		this.brillo=brillo;
		this.activityCreador = activityCreador;
		this.modo = 2;
	}
	public MiTarea(Activity activityCreador,Timer timer,TimerTask task){
		this.timer=timer;
		this.task=task;
		this.modo = 3;
		this.activityCreador=activityCreador;
		
		
	}
	

	

    
@Override
protected void onPreExecute(){
}


@Override
protected Object doInBackground(Object... arg0) { // Trabajo en background
        // El if discierne las tres tareas diferentes que se quieren realizar
    	

    	if (modo==1){
    		// Modes 1 and 2 loop until the task is cancelled; mode 3 returns after one pass.
    		fondoArcoIris();
    	}
    	else if (modo==2){
    		fondoBrillo();
    	} 
    	else if (modo==3){
    		cargarApps();
    	}
    	
        return null;
}

/**
 * The start values 255, 100, 100 are one corner of the cycle, so segment 1 begins there.
 */
Integer r= 255;
Integer g= 100;
Integer b= 100;
private void cargarApps(){
	
	lista=new ArrayList();
	PackageManager pm = activityCreador.getPackageManager();
	List<ApplicationInfo> packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);
		for (ApplicationInfo packageInfo : packages) {
			// Only apps with a launcher entry are listed.
			if(pm.getLaunchIntentForPackage(packageInfo.packageName)!=null){
			final String currAppName = pm.getApplicationLabel(packageInfo).toString();
			Log.d("Aplicaciones:",currAppName);
			lista.add(currAppName);
			}
		}
	FragmentLista.lista=lista;
	// Runs the task passed to the constructor after 1 ms, once FragmentLista.lista has been set.
	timer.schedule(task, 1);
	
}


private void fondoBrillo(){
	trans=0.0;
	int sw=-1;
	int tiempo=0;
	cargando="Loading...";
	puntosOcultos=3;
	
	while (isCancelled()==false){
	    if (puntosOcultos == -1){ // vuelve a mostrar "Loading..." sin puntos
	    	puntosOcultos = 3 ; 
	    }
		
		// Cambia de sentido al llegar a transparente u opaco
		if((Math.floor(trans*100)/100)==0 || (Math.floor(trans*100)/100)==1){
			sw*=-1;
		}
		
		if (sw==1){trans+=0.1f;}
		if (sw==-1){trans-=0.1f;}
		// Views may only be changed on the main thread, hence runOnUiThread. The runnable may run
		// late, so it shows the count taken now.
		final int ocultos = puntosOcultos;
		activityCreador.runOnUiThread(new Runnable() { // CODIGO que cambia una UI componente
			@Override
			public void run() {	
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
					brillo.setAlpha(trans.floatValue());
				}
				
				// puntosOcultos hides that many trailing dots: 3 shows "Loading" and 0 shows
				// "Loading...". It counts down from 3 to 0, then wraps back to 3.
				tv.setText(cargando.subSequence(0,cargando.length()-ocultos));
			}
		});			
	try {
		Thread.sleep(100);
	}
	catch (InterruptedException e) {
	e.printStackTrace();
	}
	tiempo+=100;
	// Removes one hidden dot every 500 ms, which is five 100 ms sleeps.
	if (tiempo%500==0 && tiempo!=0){
		Log.d("Tiempo:",String.valueOf(tiempo));
		puntosOcultos-=1;

	}
	}	
	
}
	
	
	void fondoArcoIris(){ // trozo de codigo para que haya un cambio en el fondo constantemente
		// The colour cycles through six segments, moving one channel by 5 every 5 ms between 100
		// and 255; e.g. green goes from 100 to 255 in 31 steps.
		int color = 1;
		while (isCancelled()==false){
			
			if (color==1){
				g+=5;
			} else if(color==2){
				r-=5;
			}else if (color==3){
				b+=5;
			}else if (color==4){
				g-=5;
			}else if (color==5){
				r+=5;
			}else if (color==6){
				b-=5;
			}
			
			// Al llegar a cada color de paso se cambia al siguiente tramo
			if ( 	(r==255 && b==255 && g ==100)|| 
					(r==255 && g==255 && b==100) ||
					(b==255 && g==255 && r==100) ||
					(b==255 && g==100 && r==100) ||
					(b==100 && g==255 && r==100) ||
					(b==100 && g==100 && r==255) 
				) {
				color+=1;
				if (color==7){
					color=1;
				}
			}
			activityCreador.runOnUiThread(new Runnable() { // CODIGO que cambia una UI componente
				@Override
				public void run() {		
					fondo.setBackgroundColor(Color.rgb(r,g,b));
				}
			});	
		
		try {
			Thread.sleep(5);
		}
		catch (InterruptedException e) {
		e.printStackTrace();
		}
		}
	} // final del metodo que cambia el fondo

	protected void onProgressUpdate(Float... valores){
	}

	protected void onPostExecute(Object result){
	    Toast.makeText(activityCreador, "Termino", Toast.LENGTH_LONG).show();
	}
}
