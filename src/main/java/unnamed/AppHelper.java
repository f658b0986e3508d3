/*
 * On first launch, marks the app as set up through AppInitializer.
 */
package unnamed;

import android.app.Activity;

public class AppHelper {

	public static void onFirstLaunch(Activity activity) {
		AppInitializer.markAppInited();
	}
}
