// Stand-in for the Android support library's ContextCompat (not served by any registry here):
// the permission check the app calls.
package android.support.v4.content;

import android.content.Context;
import android.os.Process;

public final class ContextCompat {

	/** PERMISSION_GRANTED or PERMISSION_DENIED for this process. */
	public static int checkSelfPermission(Context context, String permission) {
		return context.checkPermission(permission, Process.myPid(), Process.myUid());
	}
}
