/*
 * Sets repeating wall-clock alarms that start a given service, using the application context.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

public class TaskScheduler {

	private final Context context;

	private TaskScheduler(Context context) {
		// Keeps the application context so the scheduler holds no reference to an Activity.
		this.context = context.getApplicationContext();
	}

	public static TaskScheduler getInstance(Context context) {
		// Returns a new instance on each call; no state is shared between instances.
		return new TaskScheduler(context);
	}

	/** 重复闹钟，按时启动该 service */
	public void scheduleRepeating(Class<? extends Service> service, long triggerAtMillis, long intervalMillis) {
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// Request code 0 with FLAG_UPDATE_CURRENT means scheduling the same service again reuses
		// the PendingIntent, and setRepeating then replaces the earlier alarm. FLAG_IMMUTABLE
		// satisfies the mutability flag that newer Android requires.
		PendingIntent pi = PendingIntent.getService(context, 0, new Intent(context, service),
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		// RTC uses wall-clock time and does not wake the device.
		am.setRepeating(AlarmManager.RTC, triggerAtMillis, intervalMillis, pi);
	}
}
