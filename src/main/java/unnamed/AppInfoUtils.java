/*
 * Saves a one-line device profile under PROFILE_KEY in the form MODEL_RELEASE_WIDTHxHEIGHT, for
 * example "X_9_1080x1920".
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

public class AppInfoUtils {

	/** 保存设备信息：型号、系统版本、屏幕 */
	public static void initAppInfo(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		PrefUtils.putString(PrefUtils.PROFILE_KEY,
				Build.MODEL + "_" + Build.VERSION.RELEASE + "_" + dm.widthPixels + "x" + dm.heightPixels);
	}
}
