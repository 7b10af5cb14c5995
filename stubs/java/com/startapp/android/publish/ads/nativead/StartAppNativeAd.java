// Stand-in for StartApp's StartAppNativeAd (ad service, not rebuilt). loadAd is answered on the
// main thread with as many plain test ads as the preferences ask for.
package com.startapp.android.publish.ads.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;

public final class StartAppNativeAd extends Ad {

	private final ArrayList<NativeAdDetails> nativeAds = new ArrayList<>();

	public StartAppNativeAd(Context context) {
	}

	public void loadAd(final NativeAdPreferences preferences, final AdEventListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				nativeAds.clear();
				for (int i = 0; i < preferences.adsNumber; i++)
					nativeAds.add(new NativeAdDetails());
				// Always succeeds here; StartApp calls onFailedToReceiveAd when no ad comes.
				listener.onReceiveAd(StartAppNativeAd.this);
			}
		});
	}

	public ArrayList<NativeAdDetails> getNativeAds() {
		return nativeAds;
	}
}
