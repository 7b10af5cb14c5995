// Stand-in for AdMob's AdSize (ad service, not rebuilt): the size the app asks for.
package com.google.android.gms.ads;

public final class AdSize {

	public static final AdSize SMART_BANNER = new AdSize();
}
