// Stand-in for StartApp's NativeAdPreferences (ad service, not rebuilt): how many ads to ask for.
package com.startapp.android.publish.ads.nativead;

public final class NativeAdPreferences {

	int adsNumber = 1;

	public NativeAdPreferences setAdsNumber(int number) {
		adsNumber = number;
		return this;
	}

	public NativeAdPreferences setPrimaryImageSize(int size) {
		return this;
	}
}
