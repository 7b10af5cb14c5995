// Stand-in for AdMob's AdLoader (ad service, not rebuilt), under the shrunk names the app calls.
// Each request is answered on the main thread with one plain test app-install ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.e;

public final class b_2 {

	private final e.a_2 listener;

	b_2(e.a_2 listener) {
		this.listener = listener;
	}

	/** Loads an ad. */
	public void a(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (listener != null)
					listener.a(new e());
			}
		});
	}

	public static final class a_2 {

		private e.a_2 listener;

		public a_2(Context context, String adUnitId) {
		}

		/** Sets who gets the app-install ads. */
		public a_2 a(e.a_2 appInstallListener) {
			listener = appInstallListener;
			return this;
		}

		public a_2 a(AdListener adListener) {
			return this;
		}

		/** Builds the loader. */
		public b_2 a() {
			return new b_2(listener);
		}
	}
}
