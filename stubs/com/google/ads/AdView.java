// Stand-in for the old com.google.ads banner view: an empty View that loads and shows no ad and
// calls no network. Ad services are not rebuilt here.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {
	/**
	 * Drops adSize and adUnitId, which the library's view uses.
	 */
	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
	}

	public void loadAd(AdRequest request) {
	}
}
