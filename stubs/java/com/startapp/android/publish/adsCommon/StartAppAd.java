// Stand-in for StartApp's full-screen ad (ad service, not rebuilt): showing one does nothing.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public final class StartAppAd {

	public static void disableAutoInterstitial() {
	}

	public static void showAd(Context context) {
	}
}
