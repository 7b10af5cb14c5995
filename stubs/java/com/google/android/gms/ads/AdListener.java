// Stand-in for AdMob's AdListener (ad service, not rebuilt), under the shrunk names the app
// overrides: a() is called when an ad has loaded.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void a() {
	}

	public void b() {
	}

	public void c() {
	}

	public void d() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
