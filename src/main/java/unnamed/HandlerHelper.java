/*
 * Keeps the Handler passed to init in a static field.
 */
package unnamed;

import android.os.Handler;

public class HandlerHelper {

	private static Handler sHandler;

	public static void init(Handler handler) {
		sHandler = handler;
	}
}
