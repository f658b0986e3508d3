/*
 * Groups the startup steps of the app. initApp prepares screen metrics, cleans stored event
 * records, schedules their periodic flushing, starts data sync and the configured services, and
 * clears in-memory caches. The remaining static helpers handle startup flags kept in preferences,
 * optional StrictMode checks, handler setup with the startup task, player resources and the ad
 * switch. initApp cleans the event tables before the flush job is scheduled.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.StrictMode;

import com.lanterel.android.vertical_3_langrensha.R;
import com.lanterel.android.vertical_3_langrensha.components.EventFlushService;
import com.lanterel.android.vertical_3_langrensha.content.ServiceConfigContent;
import com.lanterel.android.vertical_3_langrensha.ui.MainTabActivity;
import com.lanterel.android.vertical_3_langrensha.ui.PlayActivity;
import com.waqu.android.framework.store.dao.LPlwEventDao;
import com.waqu.android.framework.store.dao.LadEventDao;
import com.waqu.android.framework.store.dao.LcwEventDao;
import com.waqu.android.framework.store.dao.LdwEventDao;
import com.waqu.android.framework.store.dao.LpwEventDao;

public class AppInitializer {

    /**
     * The event flush first runs 5 minutes after this call (5 * 60 * 1000 = 300000 ms) and then
     * repeats every 300000 ms.
     */
    public static void initApp(Context context) {
        //初始化屏幕参数
        ViewUtils.initScreen(context);
        //清理垃圾数据
        clearEventDaos();
        //初始化event收集线程
        startEventFlush(context);
        new DataSyncTask().start();

        //init service
        new ServiceStarter().start(ServiceConfigContent.class);

        new DataSyncTask().start();

        clearCaches();
    }

    /**
     * Writes "app_inited" only when it is not already true; nothing in this class sets it back to
     * false.
     */
    public static void markAppInited() {
        if (!PrefUtils.getBoolean("app_inited", false)) {
            PrefUtils.putBoolean("app_inited", true);
        }
    }

    /**
     * Clears the user zero flag only when it is set, which saves a preference write otherwise.
     */
    public static void resetUserZeroFlag() {
        if (PrefUtils.getBoolean(Constants.NEED_CLEAR_USER_ZERO_KEY, false)) {
            PrefUtils.putBoolean(Constants.NEED_CLEAR_USER_ZERO_KEY, false);
        }
    }
    /**
     * Clear caches
     */
    public static void clearCaches() {
        //clear group position map.
        CacheManager.getInstance().clearPositionMap();
        CacheManager.getInstance().clear();
    }

    /**
     * The annotation only silences lint about the newer APIs used below. It adds no runtime
     * version check, so callers must run this only where those StrictMode methods exist.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void enableStrictMode() {
        // Both policies detect every violation type and report it to the log rather than stopping
        // the app.
        if (DebugUtils.isStrictModeEnabled()) {
            StrictMode.ThreadPolicy.Builder threadPolicyBuilder =
                    new StrictMode.ThreadPolicy.Builder()
                            .detectAll()
                            .penaltyLog();
            StrictMode.VmPolicy.Builder vmPolicyBuilder =
                    new StrictMode.VmPolicy.Builder()
                            .detectAll()
                            .penaltyLog();

            // The flash option also flashes the screen on thread violations. It reports a VM
            // violation whenever more than one instance of MainTabActivity or PlayActivity is
            // alive, which exposes leaked activities.
            if (DebugUtils.isStrictModeFlashEnabled()) {
                threadPolicyBuilder.penaltyFlashScreen();
                vmPolicyBuilder.setClassInstanceLimit(MainTabActivity.class, 1);
                vmPolicyBuilder.setClassInstanceLimit(PlayActivity.class, 1);
            }
            StrictMode.setThreadPolicy(threadPolicyBuilder.build());
            StrictMode.setVmPolicy(vmPolicyBuilder.build());
        }
    }
    /**
     * 开启事件收集线程
     * @param context
     */
    public static void startEventFlush(Context context) {
        //init event flush
        TaskScheduler.getInstance(context).scheduleRepeating(EventFlushService.class, System.currentTimeMillis() + 5 * 60 * 1000, 5 * 60 * 1000);
    }

    /**
     * 清理 event daos
     */
    public static void clearEventDaos() {
        // LadEventDao is the one table cleared with cleanUpAll; the other four use cleanUp.
        DaoManager.getDao(LdwEventDao.class).cleanUp();
        DaoManager.getDao(LpwEventDao.class).cleanUp();
        DaoManager.getDao(LcwEventDao.class).cleanUp();
        DaoManager.getDao(LPlwEventDao.class).cleanUp();
        DaoManager.getDao(LadEventDao.class).cleanUpAll();
    }

    /**
     * The handler is registered with HandlerHelper before StartupTask is started with the same
     * handler.
     */
    public static void initHandlers(Handler handler) {
        HandlerHelper.init(handler);
        new StartupTask().start(handler);
    }

    /**
     * 初始化播放器及loading动画
     */
    public static void initPlayerAndLoading() {
        ResourceUtils.init();
        LoadingUtils.init(R.drawable.bg_video_loading);
    }
    /**
     * 广告开关，默认打开
     * @return
     */
    public static boolean isAdSwitchOn() {
        // Returns true when the key has never been written, so ads are on by default.
        return PrefUtils.getBoolean(Constants.AD_SWITCH_KEY, true);
    }
}
