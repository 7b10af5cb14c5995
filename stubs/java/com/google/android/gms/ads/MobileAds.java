// Stand-in for AdMob's MobileAds (ad service, not rebuilt): gives a rewarded-video ad that does
// nothing.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public final class MobileAds {

	public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
		return new RewardedVideoAd() {
		};
	}
}
