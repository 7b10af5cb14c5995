/*
 * Stores each app-install ad loaded by JA.loadNativeAd's AdLoader in JA.nativeAd, so the next call
 * can show it.
 */
package com.dalvomex.baate;

import com.google.android.gms.ads.formats.NativeAppInstallAd;

final class NativeAdLoadedListener implements NativeAppInstallAd.OnAppInstallAdLoadedListener {
    final JA appConfig;

    NativeAdLoadedListener(JA appConfig) {
        this.appConfig = appConfig;
    }

    public final void onAppInstallAdLoaded(NativeAppInstallAd nativeAd) {
        // Replaces any earlier ad, so only the newest one is kept.
        appConfig.nativeAd = nativeAd;
    }
}
