// Stand-in for AdMob's native ad types (ad service, not rebuilt); b_3 is an ad image.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class b_2 {

	public static final class b_3 {

		private final Drawable drawable;

		b_3(Drawable drawable) {
			this.drawable = drawable;
		}

		/** The image. */
		public Drawable a() {
			return drawable;
		}
	}
}
