// Stand-in for StartApp's SDK entry point (ad service, not rebuilt): setting up does nothing.
package com.startapp.android.publish.adsCommon;

import android.app.Activity;

public final class StartAppSDK {

	public static void init(Activity activity, String appId, boolean returnAds) {
	}
}
