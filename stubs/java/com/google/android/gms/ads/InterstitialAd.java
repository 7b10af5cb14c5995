// Stand-in for AdMob's InterstitialAd (ad service, not rebuilt). A request is answered on the
// main thread with one plain test ad; showing it uses it up.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {

	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				loaded = true;
			}
		});
	}

	/** True while a loaded ad has not been shown. */
	public boolean isLoaded() {
		return loaded;
	}

	/**
	 * Displays nothing here, unlike AdMob; it only uses up the ad.
	 */
	public void show() {
		loaded = false;
	}
}
