/*
 * Builds the Procceses page from two shared static lists. newInstance rebuilds listItem from the
 * labels in lista, and onCreateView binds a ListView to those items through ListViewAdapter, using
 * the stored activity. Every instance shares the same rows and activity, so newInstance must run
 * before onCreateView. Otherwise the adapter gets whatever the last call left.
 */
package com.telteNia.jpcapps;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The Procceses page: one row per launchable app, whose box keeps that app alive.
 */
public class FragmentLista extends Fragment {
	static ArrayList lista = new ArrayList(); // Etiquetas de las aplicaciones, de MiTarea.
	static List<ViewHolder> listItem = new ArrayList<ViewHolder>();
	static Activity callerAct;

	/**
	 * Like FragmentInicial.newInstance, the activity goes into a static field. The items are made
	 * anew from lista, all unselected.
	 */
	public static FragmentLista newInstance(Activity callerActivity) {
		callerAct = callerActivity;
		listItem = new ArrayList<ViewHolder>();
		// lista is raw, so each label comes from its element's toString.
		for (Object nombre : lista) {
			listItem.add(new ViewHolder(nombre.toString()));
		}
		return new FragmentLista();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with no parent; the fragment manager attaches the returned view itself.
		View myView = inflater.inflate(R.layout.vista_lista, null);
		ListView listaVista = (ListView) myView.findViewById(R.id.listaProcesos);
		listaVista.setAdapter(new ListViewAdapter(callerAct, listItem));
		return myView;
	}
}
