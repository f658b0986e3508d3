/*
 * Collects stats events as ordered string maps in a process-wide queue and sends each one as a GET
 * whose URL params are its fields. log() builds the map with the event name under "event", then
 * the common params, then the caller's fields. flush() drains the queue under its lock and starts
 * one RequestTask per event. A failed request puts its event back on the queue for a later flush.
 */
package unnamed;

import com.google.gson.JsonObject;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 统计事件：log() 排队，flush() 发往 ApiUrls.STATS_URL。
 */
public class StatsManager {

	/** 事件名的键：不与调用方的字段（如 "type"）重名 */
	public static final String PARAM_EVENT = "event";

	private static final StatsManager INSTANCE = new StatsManager();

	/**
	 * Guarded by its own monitor, because log(), flush() and the failure callbacks can run on
	 * different threads.
	 */
	private final List<Map<String, String>> queue = new ArrayList<Map<String, String>>();

	public static StatsManager getInstance() {
		return INSTANCE;
	}

	/**
	 * @param type 事件类型
	 * @param values "key:value" 形式的字段
	 */
	public void log(String type, String[] values) {
		Map<String, String> event = new LinkedHashMap<String, String>();
		event.put(PARAM_EVENT, type);
		// Caller fields are put after the common params, so a caller key that matches a common
		// field overwrites it.
		CommonParams.putCommonParams(event);
		for (String kv : values) {
			int i = kv.indexOf(':');
			if (i > 0) {
				event.put(kv.substring(0, i), kv.substring(i + 1));
			}
		}
		synchronized (queue) {
			queue.add(event);
		}
	}

	/** 发送已排队的事件，发送失败的重新排队 */
	public void flush() {
		List<Map<String, String>> events;
		synchronized (queue) {
			// The queue is copied and cleared under the lock, so sending runs without the lock and
			// events logged in the meantime wait for the next flush.
			events = new ArrayList<Map<String, String>>(queue);
			queue.clear();
		}
		for (final Map<String, String> event : events) {
			new RequestTask<JsonObject>() {
				@Override
				protected String generalUrl() {
					List<NameValuePair> params = new ArrayList<NameValuePair>();
					for (Map.Entry<String, String> e : event.entrySet()) {
						params.add(new BasicNameValuePair(e.getKey(), e.getValue()));
					}
					return ApiUrls.buildUrl(params, ApiUrls.STATS_URL);
				}

				@Override
				protected void onSuccess(JsonObject content) {
					LogUtils.d("stats sent: " + event.get(PARAM_EVENT));
				}

				@Override
				protected void onError(int errCode, RequestError error) {
					super.onError(errCode, error);
					synchronized (queue) {
						queue.add(event);
					}
				}
			}.start(JsonObject.class);
		}
	}
}
