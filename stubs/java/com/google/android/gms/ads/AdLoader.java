// Stand-in for AdMob's AdLoader (ad service, not rebuilt). Each request is answered on the main
// thread with one plain test app-install ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAppInstallAd;

/**
 * Always answers with one test ad and drops the AdListener, which AdMob would tell of failures and
 * clicks.
 */
public final class AdLoader {

	private final NativeAppInstallAd.OnAppInstallAdLoadedListener listener;

	AdLoader(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (listener != null)
					listener.onAppInstallAdLoaded(new NativeAppInstallAd());
			}
		});
	}

	public static final class Builder {

		private NativeAppInstallAd.OnAppInstallAdLoadedListener listener;

		public Builder(Context context, String adUnitId) {
		}

		public Builder forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener appInstallListener) {
			listener = appInstallListener;
			return this;
		}

		public Builder withAdListener(AdListener adListener) {
			return this;
		}

		public AdLoader build() {
			return new AdLoader(listener);
		}
	}
}
