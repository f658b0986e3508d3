/*
 * Keeps one shared manager that resends every feedback stored in the database. It creates a
 * FeedbackSender per record and hands it this manager, whose listener field is package-visible.
 */
package unnamed;

import com.waqu.android.framework.store.dao.FeedbackDao;
import com.waqu.android.framework.store.model.Feedback;

/**意见反馈上传列表控制类
 * 
 * */
public class FeedbackManager {

	FeedbackCompletionListener listener;
	
	/**
	 * Package-private so that FeedbackManagerHolder can create the single shared instance.
	 */
	FeedbackManager() {
		
	}

	/**
	 * 单例
	 * */
	public static FeedbackManager getInstance() {
		return FeedbackManagerHolder.INSTANCE;
	}
	
	
	public void setListener(FeedbackCompletionListener listener) {
		this.listener = listener;
	}
	/**上传已缓存的反馈。
	 * */
	public void resendFeedbacks(){
		for (Feedback fb : DaoManager.getDao(FeedbackDao.class).getAll(Feedback.class)) {
			FeedbackSender feedbackSender = new FeedbackSender(this, fb);
			feedbackSender.send(1);
		}
	}
}
