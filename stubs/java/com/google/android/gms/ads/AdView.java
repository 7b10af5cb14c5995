// Stand-in for AdMob's banner AdView (ad service, not rebuilt). Each loadAd is answered on the
// main thread with one plain test banner, and the listener is told that it loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

	private AdListener listener;

	public AdView(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		setBackgroundColor(Color.LTGRAY);
		setTextColor(Color.BLACK);
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdSize(AdSize adSize) {
	}

	public void setAdListener(AdListener adListener) {
		listener = adListener;
	}

	/**
	 * Needs no unit ID or size here; AdMob's AdView throws without them.
	 */
	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				setText("Test banner ad");
				if (listener != null)
					listener.onAdLoaded();
			}
		});
	}

	/** Drops the listener, so a load still pending tells no one. */
	public void destroy() {
		listener = null;
	}
}
