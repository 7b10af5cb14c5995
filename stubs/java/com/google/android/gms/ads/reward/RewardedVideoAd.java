// Stand-in for AdMob's RewardedVideoAd (ad service, not rebuilt): the app keeps one and calls
// nothing on it.
package com.google.android.gms.ads.reward;

public interface RewardedVideoAd {
}
