/*
 * Queues a "start" stats event with the stored launch count (0 if unset) and flushes it at once.
 */
package unnamed;

/**
 * 启动统计：启动次数
 */
public class StartLogger {

	public void start() {
		StatsManager.getInstance().log("start",
				new String[]{"count:" + PrefUtils.getInt(Constants.APP_LAUNCH_COUNT_KEY, 0)});
		StatsManager.getInstance().flush();
	}
}
