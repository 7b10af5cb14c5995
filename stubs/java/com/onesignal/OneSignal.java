// Stand-in for OneSignal's push set-up (push service, not rebuilt): the builder chain the app
// calls builds and starts nothing.
package com.onesignal;

import android.content.Context;

public final class OneSignal {

	public enum OSInFocusDisplayOption {
		Notification
	}

	public static Builder startInit(Context context) {
		return new Builder();
	}

	public static final class Builder {

		public Builder inFocusDisplaying(OSInFocusDisplayOption displayOption) {
			return this;
		}

		public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
			return this;
		}

		/** Starts the service. */
		public void init() {
		}
	}
}
