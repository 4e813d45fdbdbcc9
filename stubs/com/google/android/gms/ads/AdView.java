// Stand-in for the Google Mobile Ads banner view: an empty View that loads and shows no ad and
// calls no network. Ad services are not rebuilt here.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	/**
	 * The library reads adSize and adUnitId from attrs; here View alone gets them.
	 */
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
	}
}
