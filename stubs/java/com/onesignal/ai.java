// Stand-in for OneSignal's push set-up (push service, not rebuilt), under the shrunk names the
// app calls: the chain builds and starts nothing.
package com.onesignal;

import android.content.Context;

public final class ai {

	/** Notification display types. */
	public enum k {
		a, b, c
	}

	public static ai b(Context context) {
		return new ai();
	}

	public ai a(k displayType) {
		return this;
	}

	public ai a() {
		return this;
	}

	/** Starts the service. */
	public void b() {
	}
}
