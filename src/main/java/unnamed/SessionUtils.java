/*
 * Supplies the session id: the key saved in preferences if there is one, or else a key derived
 * from the device and the package name.
 */
package unnamed;

import android.os.Build;
import android.provider.Settings;

import com.waqu.android.framework.Application;

import java.util.UUID;

public class SessionUtils {

	public static final String SESSION_KEY = "flag_session_key";

	/**
	 * 本次安装的 key：由 ANDROID_ID、设备指纹和包名算出。
	 */
	public static String getSessionKey() {
		Application app = Application.getInstance();
		String androidId = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
		// Concatenated as strings; a null ANDROID_ID adds the text "null".
		String seed = androidId + Build.FINGERPRINT + app.getPackageName();
		// A name-based UUID with its dashes removed gives 32 hex characters, and the same seed
		// always gives the same key.
		return UUID.nameUUIDFromBytes(seed.getBytes()).toString().replace("-", "");
	}

	public static String getSavedSessionKey() {
		return PrefUtils.getString(SESSION_KEY, "");
	}

	public static void saveSessionKey(String key) {
		PrefUtils.putString(SESSION_KEY, key);
	}

	public static String getSid() {
		String saved = getSavedSessionKey();
		// A missing or empty saved key falls back to the derived key, which is not saved here.
		return StringUtils.isEmpty(saved) ? getSessionKey() : saved;
	}
}
