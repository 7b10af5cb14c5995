// Stand-in for the Android support library's permission check (ContextCompat), under the
// shrunk name the app calls; not served by any registry here.
package android.support.v4.content;

import android.content.Context;
import android.os.Process;

public final class c {

	/** PERMISSION_GRANTED or PERMISSION_DENIED for this process. */
	public static int a(Context context, String permission) {
		return context.checkPermission(permission, Process.myPid(), Process.myUid());
	}
}
