/*
 * Main screen: locks portrait orientation, links a two-page ViewPager with action-bar tabs in both
 * directions, runs the RateMyApp launch check and preloads an interstitial ad shown on back press
 * if it has loaded. setPagerAdapter must run before setActionBar, because the tab loop reads
 * mAdapter's count and titles.
 */
package com.telteNia.jpcapps;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends ActionBarActivity{
	private RelativeLayout page1;
	private RelativeLayout page2;
	private ListView listaVista;
	PackageManager pm;
	RateMyApp rmaTemp;
	int miPid;
	String lista;
	static MiTarea miTareaImp;
	static RelativeLayout todo;
	private boolean ini = false;
	private int widgetId = 0;

	private ActionBar.TabListener tabListener;
	private FragmentAdapter mAdapter;
	private ViewPager viewPager;
	private ViewPagerListener pagerListener;

	private InterstitialAd interstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);		
		setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setPagerAdapter();
		setActionBar();
		rmaTemp = new RateMyApp(this);
		rmaTemp.app_launched();
		interstitialAd = new InterstitialAd(this);
	    interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
	    interstitialAd.loadAd(new AdRequest.Builder().build());
	}
	/**
	 * Shows the ad only once it has loaded; otherwise nothing happens and the back press goes on
	 * normally.
	 */
	public void displayInterstitial() {
	    if (interstitialAd.isLoaded()) {
	      interstitialAd.show();
	    }
	 }
	@Override
	public void onBackPressed() {
	   displayInterstitial();   
	   // Runs right after displayInterstitial whether or not an ad was shown.
	   MainActivity.super.onBackPressed();         
	}   
	
	/**
	 * Each step is guarded by a null check, so calling it again, as onTabSelected may, reuses the
	 * existing adapter, listener and pager.
	 */
	private void setPagerAdapter() {
		if (mAdapter == null) {
			mAdapter = new FragmentAdapter(getSupportFragmentManager(), this);
		}
		if (pagerListener == null) {
			pagerListener = new ViewPagerListener();
		}
		if (viewPager == null) {
			viewPager = (ViewPager) findViewById(R.id.pager);
			// Keeps one page on each side alive, so with two pages both fragments stay created
			// while swiping.
			viewPager.setOffscreenPageLimit(1);
			viewPager.setOnPageChangeListener(pagerListener);
			viewPager.setAdapter(mAdapter);
		}
	}
	
	private class ViewPagerListener extends ViewPager.SimpleOnPageChangeListener {
		@Override
		public void onPageSelected(int position) {
			// Pager-to-tab direction; onTabSelected handles tab-to-pager, and its getCurrentItem
			// check stops the two from triggering each other repeatedly.
			getSupportActionBar().setSelectedNavigationItem(position);
		}
	}
	
	
	
	private void setActionBar() {
		final ActionBar actionBar = getSupportActionBar();
		// Specify that tabs should be displayed in the action bar.
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		// Create a tab listener that is called when the user changes tabs.
		tabListener = new ActionBar.TabListener() {
			public void onTabSelected(ActionBar.Tab tab, FragmentTransaction transaction) {

				// When the tab is selected, switch the ViewPager to the
				// matching page.

				if (mAdapter == null) {
					setPagerAdapter();
				}
				if (viewPager.getCurrentItem() != tab.getPosition()) {
					viewPager.setCurrentItem(tab.getPosition());
				}
			}

			public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction transaction) {

			}

			public void onTabReselected(ActionBar.Tab tab, FragmentTransaction transaction) {
			}
		};

		// Create the appropriate tabs
		for (int i = 0; i < mAdapter.getCount(); i++) {
			ActionBar.Tab tab = actionBar.newTab();
			tab.setTabListener(tabListener);
			tab.setText(mAdapter.getPageTitle(i));
			
			actionBar.addTab(tab);
		}
	}

}
