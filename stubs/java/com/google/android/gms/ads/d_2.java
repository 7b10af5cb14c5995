// Stand-in for AdMob's rewarded-video entry point (ad service, not rebuilt): g.a gives the
// app's ad manager, which does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public final class d_2 {

	public static final class g {
		public static d_2 a(Context context) {
			return new d_2();
		}
	}
}
