/*
 * Writes debug messages and exceptions under the tag "langrensha"; String.valueOf turns a null
 * message into "null".
 */
package unnamed;

import android.util.Log;

public class LogUtils {

	private static final String TAG = "langrensha";

	public static void d(String msg) {
		Log.d(TAG, msg);
	}

	public static void e(Exception e) {
		Log.e(TAG, String.valueOf(e.getMessage()), e);
	}
}
