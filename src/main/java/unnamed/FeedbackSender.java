/*
 * Builds the request from the feedback content and contact. tries holds how many attempts remain,
 * and each failure starts a new request with one attempt fewer.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.waqu.android.framework.store.dao.FeedbackDao;
import com.waqu.android.framework.store.model.Feedback;

/**
 * 发送一条意见反馈：成功后从 FeedbackDao 删除并通知监听，失败时在次数内重试。
 */
public class FeedbackSender extends RequestTask<JsonObject> {

	private final FeedbackManager manager;
	private final Feedback feedback;
	private int tries;

	public FeedbackSender(FeedbackManager manager, Feedback feedback) {
		this.manager = manager;
		this.feedback = feedback;
	}

	/**
	 * @param tries 最多尝试的次数
	 */
	public void send(int tries) {
		this.tries = tries;
		start(JsonObject.class);
	}

	@Override
	protected String generalUrl() {
		RequestParams params = new RequestParams();
		params.addParam("content", feedback.content);
		params.addParam("contact", feedback.contact);
		return ApiUrls.buildUrl(params.getParams(), ApiUrls.FEEDBACK_SEND_URL);
	}

	@Override
	protected void onSuccess(JsonObject content) {
		// The stored row is deleted by matching its JSON, so it is removed only if it was saved
		// with the same content.
		DaoManager.getDao(FeedbackDao.class).delete(feedback);
		// The listener is optional; when it is null, success only deletes the row.
		if (manager.listener != null) {
			manager.listener.feedBackCompletion();
		}
	}

	@Override
	protected void onError(int errCode, RequestError error) {
		super.onError(errCode, error);
		// Example: send(3) fails and calls send(2), which fails and calls send(1); if that fails
		// too, tries is 1 and the retries stop after three requests.
		if (tries > 1) {
			send(tries - 1);
		}
	}
}
