/*
 * Fetches the startup data at most once per SYNC_INTERVAL. The last request time is kept in
 * preferences, the response is stored as raw text, and the time is reset to 0 on error so that the
 * next start sends the request again.
 */
package unnamed;

import com.google.gson.JsonObject;

/**
 * 同步启动数据 (general.json)，间隔内不重复请求。
 */
public class DataSyncTask extends RequestTask<JsonObject> {

	/**
	 * One hour, which is 3,600,000 ms.
	 */
	public static final long SYNC_INTERVAL = 60 * 60 * 1000L;

	public void start() {
		long now = System.currentTimeMillis();
		// A call 30 minutes after the last request returns here; a call 60 minutes or more after
		// it goes on to request.
		if (now - PrefUtils.getLong(Constants.BOOTSTRAP_GENERAL_KEY, 0) < SYNC_INTERVAL) {
			return;
		}
		// 请求开始即记下时间，让紧接着的第二次 start 不再请求
		PrefUtils.putLong(Constants.BOOTSTRAP_GENERAL_KEY, now);
		start(JsonObject.class);
	}

	@Override
	protected String generalUrl() {
		return ApiUrls.buildUrl(new RequestParams().getParams(), ApiUrls.BOOTSTRAP_GENERAL_URL);
	}

	@Override
	protected void onSuccess(JsonObject content) {
		// Stores the whole JSON response as text, and stores "null" if the content is null.
		PrefUtils.putString(Constants.SYNC_DATA_RESULT_KEY, String.valueOf(content));
	}

	@Override
	protected void onError(int errCode, RequestError error) {
		super.onError(errCode, error);
		// 失败后允许下次启动重试
		PrefUtils.putLong(Constants.BOOTSTRAP_GENERAL_KEY, 0);
	}
}
