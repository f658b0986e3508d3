/*
 * Turns a tap on an ad or on the companion-app prompt into one action: launch the installed app,
 * install an apk already saved, show a toast while a download runs, or download the apk and then
 * install it. Urls being downloaded are kept in a synchronized set that SystemUtil reads through
 * isDownloading, so the status check and this manager share that state. Downloads run one at a
 * time on a single worker thread. Each result is posted back to the main thread, which drops the
 * url from the set and, on success, opens the install screen.
 */
package com.lanterel.android.vertical_3_langrensha.ad.manager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.lanterel.android.vertical_3_langrensha.ad.SystemUtil;
import com.lanterel.android.vertical_3_langrensha.ad.model.WaquAdvertisement;
import com.waqu.android.framework.Application;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.ApiUrls;
import unnamed.DebugUtils;
import unnamed.LogUtils;
import unnamed.ResourceUtils;
import unnamed.StatsManager;

/**
 * 安装包下载：已安装则打开，已下载则安装，否则下载到 apk 目录后安装。
 */
public class DownloadApkManager {

    /** 伴侣应用的包名，安装包地址见 ApiUrls.COMPANION_APK_URL */
    public static final String COMPANION_PACKAGE_NAME = "example.vendor.companion";

    /**
     * A single shared instance, so every caller sees the same set of downloading urls.
     */
    private static final DownloadApkManager INSTANCE = new DownloadApkManager();

    /**
     * Created lazily by startApkDownLoadService; download() calls that first so the executor
     * exists before a task is queued.
     */
    private static ExecutorService sWorker;

    /**
     * Added to on the calling thread and removed from on the main thread, so the set is wrapped in
     * a synchronized view.
     */
    private final Set<String> mDownloading = Collections.synchronizedSet(new HashSet<String>());
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Synchronized so that two first calls at the same time create only one executor; later calls
     * change nothing.
     */
    public static synchronized void startApkDownLoadService() {
        if (sWorker == null) {
            sWorker = Executors.newSingleThreadExecutor();
        }
    }

    public static DownloadApkManager getInstance() {
        return INSTANCE;
    }

    /**
     * This is the same path SystemUtil checks for STATUS_DOWNLOADED, so a file finished here
     * counts as downloaded afterwards.
     */
    public static File getApkFile(String packageName) {
        return new File(ResourceUtils.getApkDir(), packageName + ".apk");
    }

    public boolean isDownloading(String url) {
        return mDownloading.contains(url);
    }

    public void startApkDownLoad(WaquAdvertisement ad) {
        handle(Application.getInstance(), ad.packageName, ad.url);
    }

    /**
     * Logs an "appdown" event with the refer and the companion package before the status is
     * checked.
     */
    public void downLoadWaquApp(Context context, String refer) {
        StatsManager.getInstance().log("appdown", new String[]{"refer:" + refer, "package:" + COMPANION_PACKAGE_NAME});
        handle(context, COMPANION_PACKAGE_NAME, ApiUrls.COMPANION_APK_URL);
    }

    private void handle(Context context, String packageName, String url) {
        // The default branch covers STATUS_NONE: neither installed, downloaded nor downloading.
        switch (SystemUtil.getAppStatus(context, packageName, url)) {
            case SystemUtil.STATUS_INSTALLED:
                // getLaunchIntentForPackage returns null for a package that has no launcher entry,
                // and in that case nothing happens.
                Intent launch = context.getPackageManager().getLaunchIntentForPackage(packageName);
                if (launch != null) {
                    // The NEW_TASK flag lets the launch work from a non-Activity context, such as
                    // the Application passed by startApkDownLoad.
                    context.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
                break;
            case SystemUtil.STATUS_DOWNLOADED:
                install(getApkFile(packageName));
                break;
            case SystemUtil.STATUS_DOWNLOADING:
                DebugUtils.showToast(context, "正在下载...", Toast.LENGTH_SHORT);
                break;
            default:
                download(url, getApkFile(packageName));
                break;
        }
    }

    private void download(final String url, final File apk) {
        startApkDownLoadService();
        // The url is marked before the task is queued, so a tap that comes while the task waits
        // already gets STATUS_DOWNLOADING.
        mDownloading.add(url);
        sWorker.execute(new Runnable() {
            @Override
            public void run() {
                boolean ok = false;
                try {
                    // An IOException leaves ok false, the same as a false return; both only clear
                    // the url and skip the install.
                    ok = ResourceUtils.download(url, apk);
                } catch (IOException e) {
                    LogUtils.e(e);
                }
                final boolean downloaded = ok;
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The url is removed on the main thread whether the download worked or
                        // not, so a failed download can be started again.
                        mDownloading.remove(url);
                        if (downloaded) {
                            install(apk);
                        }
                    }
                });
            }
        });
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Uri.fromFile with the package-archive MIME type asks the system installer to open the
        // saved file.
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // It is started from the Application context, which is why NEW_TASK is added above.
        Application.getInstance().startActivity(intent);
    }
}
