// Stand-in for AdMob's NativeAppInstallAd (ad service, not rebuilt): one plain test ad, under
// the shrunk getter names the app calls.
package com.google.android.gms.ads.formats;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.google.android.gms.ads.i;

import java.util.Collections;
import java.util.List;

public final class e {

	/** Told when an app-install ad has loaded. */
	public interface a_2 {
		void a(e nativeAd);
	}

	/** Headline. */
	public CharSequence b() {
		return "Test app-install ad";
	}

	/** Images. */
	public List<b_2.b_3> c() {
		return Collections.singletonList(new b_2.b_3(new ColorDrawable(Color.rgb(70, 130, 180))));
	}

	/** Body. */
	public CharSequence d() {
		return "A plain test ad";
	}

	/** Icon. */
	public b_2.b_3 e() {
		return new b_2.b_3(new ColorDrawable(Color.rgb(255, 140, 0)));
	}

	/** Call to action. */
	public CharSequence f() {
		return "Install";
	}

	/** Star rating. */
	public Double g() {
		return 4.5;
	}

	/** Store. */
	public CharSequence h() {
		return "Store";
	}

	/** Price. */
	public CharSequence i() {
		return "Free";
	}

	/** Video controller. */
	public i j() {
		return new i();
	}
}
