/*
 * Toast helper, a check for a null or empty collection, and two strict-mode flags read from
 * preferences, both of which read as false until they are set.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import java.util.Collection;

public class DebugUtils {

	/** 调试开关，保存在偏好设置里，未设置时关闭 */
	public static final String STRICT_MODE_KEY = "debug_strict_mode";
	public static final String STRICT_MODE_FLASH_KEY = "debug_strict_mode_flash";

	public static void showToast(Context context, String msg, int duration) {
		Toast.makeText(context, msg, duration).show();
	}

	public static boolean isEmpty(Collection<?> c) {
		return c == null || c.isEmpty();
	}

	public static boolean isStrictModeEnabled() {
		return PrefUtils.getBoolean(STRICT_MODE_KEY, false);
	}

	public static boolean isStrictModeFlashEnabled() {
		return PrefUtils.getBoolean(STRICT_MODE_FLASH_KEY, false);
	}
}
