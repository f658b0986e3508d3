/*
 * Typed wrappers over the default SharedPreferences of the Application instance, looked up again
 * on every call. Writes use apply, so a new value can be read back at once while it is saved to
 * disk in the background. Two named keys hold the saved user JSON and the device profile.
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.waqu.android.framework.Application;

/**
 * Default SharedPreferences of the Application.
 */
public class PrefUtils {

	/** Session 保存的用户 JSON */
	public static final String USER_INFO_KEY = "user_info_json";
	/** AppInfoUtils 保存的设备信息 */
	public static final String PROFILE_KEY = "app_profile";

	private static SharedPreferences prefs() {
		// Needs Application.onCreate to have run, since the preferences come from
		// Application.getInstance().
		return PreferenceManager.getDefaultSharedPreferences(Application.getInstance());
	}

	public static int getInt(String key, int defValue) {
		return prefs().getInt(key, defValue);
	}

	public static void putInt(String key, int value) {
		// apply() does not report a failed disk write to the caller.
		prefs().edit().putInt(key, value).apply();
	}

	public static boolean getBoolean(String key, boolean defValue) {
		return prefs().getBoolean(key, defValue);
	}

	public static void putBoolean(String key, boolean value) {
		prefs().edit().putBoolean(key, value).apply();
	}

	public static long getLong(String key, long defValue) {
		return prefs().getLong(key, defValue);
	}

	public static void putLong(String key, long value) {
		prefs().edit().putLong(key, value).apply();
	}

	public static String getString(String key, String defValue) {
		return prefs().getString(key, defValue);
	}

	public static void putString(String key, String value) {
		prefs().edit().putString(key, value).apply();
	}

	public static String getUserInfoJson() {
		// Returns an empty string when no user JSON has been stored.
		return getString(USER_INFO_KEY, "");
	}

	public static String getProfile() {
		// Returns an empty string when no device profile has been stored.
		return getString(PROFILE_KEY, "");
	}
}
