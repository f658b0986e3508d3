/*
 * Callback for the recommended-lives request: success with the content, or failure.
 */
package unnamed;

import com.lanterel.android.vertical_3_langrensha.content.LiveContent;

public interface LiveRecommendListener {

	void onGetRecommendLivesSuccess(LiveContent lc);

	void onGetRecommendLivesFail();
}
