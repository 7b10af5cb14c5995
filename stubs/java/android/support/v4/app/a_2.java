// Stand-in for the Android support library's permission request (ActivityCompat), under the
// shrunk name the app calls; not served by any registry here. The answer comes back to the
// activity's onRequestPermissionsResult.
package android.support.v4.app;

import android.app.Activity;

public final class a_2 {

	public static void a(Activity activity, String[] permissions) {
		activity.requestPermissions(permissions, 0);
	}
}
