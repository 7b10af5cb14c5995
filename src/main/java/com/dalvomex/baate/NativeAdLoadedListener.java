package com.dalvomex.baate;

import com.google.android.gms.ads.formats.e;

final class NativeAdLoadedListener implements e.a_2 {
    final JA appConfig;

    NativeAdLoadedListener(JA appConfig) {
        this.appConfig = appConfig;
    }

    /**
     * Replaces any earlier ad; JA.loadNativeAd shows it on its next call.
     */
    public final void a(e nativeAd) {
        appConfig.nativeAd = nativeAd;
    }
}
