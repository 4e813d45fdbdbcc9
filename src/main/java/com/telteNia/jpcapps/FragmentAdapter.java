/*
 * Supplies the two pages of the main ViewPager, a FragmentInicial for position 0 and a
 * FragmentLista for every other position, each built with the activity passed in. Titles are read
 * from a two-entry array by position.
 */
package com.telteNia.jpcapps;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class FragmentAdapter extends FragmentPagerAdapter {

    private String[] titles;

    Activity callerActivity;

    public FragmentAdapter(FragmentManager fm, Activity callerActivity) {
        super(fm);
        titles = new String[] { "Principal", "Procceses" };
        this.callerActivity = callerActivity;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions other than 0 and 1 throw ArrayIndexOutOfBoundsException, so getCount has to
        // stay equal to the array length.
        return this.titles[position];
    }

    @Override
    public Fragment getItem(int position) {
        // Create a new fragment each time
        if (position == 0) {
            return FragmentInicial.newInstance("Hola Baby", callerActivity);
        } else {
            return FragmentLista.newInstance(callerActivity);
        }
    }

    @Override
    public int getCount() {
        return 2;
    }

}
