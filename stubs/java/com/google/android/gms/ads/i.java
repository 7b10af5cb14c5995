// Stand-in for AdMob's VideoController (ad service, not rebuilt); the test ads have no video.
package com.google.android.gms.ads;

public final class i {

	public abstract static class a_2 {
	}

	/** True when the ad has video content. */
	public boolean b() {
		return false;
	}

	public void a(a_2 callbacks) {
	}
}
