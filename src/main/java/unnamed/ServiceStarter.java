/*
 * Fetches the app config with the default request params and stores the served ad switch, ad skip
 * time and skippable flag in preferences.
 */
package unnamed;

import com.lanterel.android.vertical_3_langrensha.content.ServiceConfigContent;

/**
 * 获取应用配置并保存广告设置
 */
public class ServiceStarter extends RequestTask<ServiceConfigContent> {

	@Override
	protected String generalUrl() {
		return ApiUrls.buildUrl(new RequestParams().getParams(), ApiUrls.APP_CONFIG_URL);
	}

	@Override
	protected void onSuccess(ServiceConfigContent content) {
		// A null result, as from an empty body, leaves the stored ad settings as they were.
		if (content == null) {
			return;
		}
		PrefUtils.putBoolean(Constants.AD_SWITCH_KEY, content.adSwitch);
		PrefUtils.putInt(CacheManager.AD_SKIP_TIME_KEY, content.skipTime);
		PrefUtils.putBoolean(CacheManager.AD_SKIPPABLE_KEY, content.adSkippable);
	}
}
