// Stand-in for AdMob's AdSize (ad service, not rebuilt); g is the smart banner size.
package com.google.android.gms.ads;

public final class AdSize {

	public static final AdSize g = new AdSize();
}
