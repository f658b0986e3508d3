/*
 * Single-method callback stored in FeedbackManager through setListener.
 */
package unnamed;

/**用户向服务器发送反馈信息完成监听
 * 
 * */
public interface FeedbackCompletionListener {

	void feedBackCompletion();
	
}
