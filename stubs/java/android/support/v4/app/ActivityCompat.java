// Stand-in for the Android support library's ActivityCompat (not served by any registry here):
// the permission request the app calls. The answer comes back to the activity's
// onRequestPermissionsResult.
package android.support.v4.app;

import android.app.Activity;

public final class ActivityCompat {

	public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
		// Needs API 23 here; the support library's version also answers on older Android versions.
		activity.requestPermissions(permissions, requestCode);
	}
}
