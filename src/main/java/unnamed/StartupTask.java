/*
 * Posts the feedback resend to the given handler, so it runs on that handler's thread after work
 * already queued there.
 */
package unnamed;

import android.os.Handler;

/**
 * 延后的启动工作：重发缓存的意见反馈。
 */
public class StartupTask {

	public void start(Handler handler) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				FeedbackManager.getInstance().resendFeedbacks();
			}
		});
	}
}
