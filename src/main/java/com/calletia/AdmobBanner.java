/*
 * Builds a smart-banner AdView for the given activity and starts loading an ad into it with a
 * default request; the view stays local to the call.
 */
package com.calletia;

import android.app.Activity;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class AdmobBanner  {


    private static final String MY_AD_UNIT_ID = "YOUR_BANNER_AD_UNIT_ID";
    private static final AdSize AD_SIZE = AdSize.SMART_BANNER;

    public static void solicitarBanner(Activity activityCreadora) {
        AdView adView = new AdView(activityCreadora, AD_SIZE, MY_AD_UNIT_ID);
        AdRequest adRequest = new AdRequest();
        adView.loadAd(adRequest);
    }
}
