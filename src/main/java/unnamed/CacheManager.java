/*
 * Singleton holding two in-memory maps that can be cleared. It also gives read access to the
 * splash-ad settings: the switch comes from AppInitializer, and the skip time and skippable flag
 * come from preferences.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * In-memory caches, and the splash-ad settings that ServiceStarter stored.
 */
public class CacheManager {

	/** ServiceStarter 保存的广告跳过时间与是否可跳过 */
	public static final String AD_SKIP_TIME_KEY = "sp_ad_skip_time";
	public static final String AD_SKIPPABLE_KEY = "sp_ad_skippable";

	private static final CacheManager INSTANCE = new CacheManager();

	private final Map<String, Integer> positionMap = new HashMap<String, Integer>();
	private final Map<String, Object> cache = new HashMap<String, Object>();

	public static CacheManager getInstance() {
		return INSTANCE;
	}

	public void clearPositionMap() {
		positionMap.clear();
	}

	public void clear() {
		cache.clear();
	}

	public boolean isSplashAdEnabled() {
		return AppInitializer.isAdSwitchOn();
	}

	public int getSkipTime() {
		// Returns 0 when no skip time has been stored yet.
		return PrefUtils.getInt(AD_SKIP_TIME_KEY, 0);
	}

	public boolean isAdSkippable() {
		// Returns false when the flag has not been stored yet.
		return PrefUtils.getBoolean(AD_SKIPPABLE_KEY, false);
	}
}
