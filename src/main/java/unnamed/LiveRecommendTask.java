/*
 * Requests the recommended lives with the lsid and uid params. onSuccess passes the content to the
 * listener; onError runs the parent handling and then reports failure. Both callbacks call the
 * listener directly, so it must not be null.
 */
package unnamed;

import android.content.Context;

import com.lanterel.android.vertical_3_langrensha.content.LiveContent;

/**
 * 直播结束后的推荐直播：参数为结束的直播 lsid 与主播 uid。
 */
public class LiveRecommendTask extends RequestTask<LiveContent> {

	private final String lsid;
	private final String uid;
	private final LiveRecommendListener listener;

	public LiveRecommendTask(Context context, String lsid, String uid, LiveRecommendListener listener) {
		this.lsid = lsid;
		this.uid = uid;
		this.listener = listener;
	}

	@Override
	protected String generalUrl() {
		RequestParams params = new RequestParams();
		params.addParam("lsid", lsid);
		params.addParam("uid", uid);
		return ApiUrls.buildUrl(params.getParams(), ApiUrls.POSTLIVE_RECOMM_URL);
	}

	@Override
	protected void onSuccess(LiveContent content) {
		listener.onGetRecommendLivesSuccess(content);
	}

	@Override
	protected void onError(int errCode, RequestError error) {
		super.onError(errCode, error);
		listener.onGetRecommendLivesFail();
	}
}
