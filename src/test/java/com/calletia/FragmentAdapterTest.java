/*
 * Checks FragmentAdapter built on the support fragment manager of a fully set up MainActivity. It
 * must offer exactly two pages and title the second Procceses. Position 0 must give a
 * FragmentInicial and position 1 a FragmentLista.
 */
package com.calletia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telteNia.jpcapps.FragmentInicial;
import com.telteNia.jpcapps.FragmentLista;
import com.telteNia.jpcapps.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragmentAdapterTest {
	@Test
	public void givesTheSameTwoPages() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		FragmentAdapter adapter = new FragmentAdapter(main.getSupportFragmentManager(), main);
		assertEquals(2, adapter.getCount());
		assertEquals("Procceses", adapter.getPageTitle(1));
		assertTrue(adapter.getItem(0) instanceof FragmentInicial);
		assertTrue(adapter.getItem(1) instanceof FragmentLista);
	}
}
