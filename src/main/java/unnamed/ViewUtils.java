/*
 * Caches the screen size in pixels in static fields and converts dip values to pixels.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

public class ViewUtils {

	private static int sScreenWidth;
	private static int sScreenHeight;

	/** 记录屏幕宽高 */
	public static void initScreen(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		sScreenWidth = dm.widthPixels;
		sScreenHeight = dm.heightPixels;
	}

	public static int getScreenWidth(Context context) {
		// 0 means not read yet, so only the first call reads the metrics; later calls return the
		// cached width.
		if (sScreenWidth == 0) {
			initScreen(context);
		}
		return sScreenWidth;
	}

	public static int dipToPx(Context context, int dip) {
		// Adding 0.5 before truncating rounds to the nearest pixel: 3 dip at density 1.5 gives 4.5
		// + 0.5 = 5.
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
