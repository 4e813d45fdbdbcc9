/*
 * Feeds a two-page pager: position 0 gets a FragmentInicial with fixed content and any other
 * position a FragmentLista, both handed the activity given to the constructor, while tab titles
 * come from a fixed array indexed by position.
 */
package com.calletia;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.telteNia.jpcapps.FragmentInicial;
import com.telteNia.jpcapps.FragmentLista;

public class FragmentAdapter extends FragmentPagerAdapter {
    private String[] titles;
    Activity callerActivity;

    public FragmentAdapter(FragmentManager fm, Activity callerActivity) {
        super(fm);
        titles = new String[] { "Principal", "Procceses" };
        this.callerActivity=callerActivity;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.titles[position];
    }

    @Override
    public Fragment getItem(int position) {
        if(position==0)return FragmentInicial.newInstance("Hola Baby", callerActivity);
        return FragmentLista.newInstance(callerActivity);
    }

    @Override
    public int getCount() {
        // Must equal the titles length, since getPageTitle indexes that array directly and a
        // larger count would read past its end.
        return 2;
    }

}
