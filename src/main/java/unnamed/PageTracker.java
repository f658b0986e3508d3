/*
 * Logs a "pv" event with the page's refer and its sequence number; activities that do not extend
 * BaseActivity are skipped.
 */
package unnamed;

import android.app.Activity;

import com.lanterel.android.vertical_3_langrensha.ui.BaseActivity;

public class PageTracker {

	/** 页面展示事件 */
	public static void trackPage(Activity activity) {
		if (activity instanceof BaseActivity) {
			BaseActivity page = (BaseActivity) activity;
			StatsManager.getInstance().log("pv",
					new String[]{"refer:" + page.getRefer(), "rseq:" + page.getReferSeq()});
		}
	}
}
