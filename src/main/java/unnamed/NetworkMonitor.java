/*
 * Singleton that reports whether a network is connected, checked through the application context.
 */
package unnamed;

import com.waqu.android.framework.Application;

public class NetworkMonitor {

	private static final NetworkMonitor INSTANCE = new NetworkMonitor();

	public static NetworkMonitor getInstance() {
		return INSTANCE;
	}

	public boolean isConnected() {
		return NetworkUtils.isNetworkAvailable(Application.getInstance());
	}
}
