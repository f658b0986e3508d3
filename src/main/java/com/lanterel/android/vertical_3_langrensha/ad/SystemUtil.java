/*
 * Works out one of four install states for a package and its download url, and DownloadApkManager
 * acts on the result. The checks run in a fixed order: a running download comes first, then an
 * installed package, then an apk file already saved.
 */
package com.lanterel.android.vertical_3_langrensha.ad;

import android.content.Context;
import android.content.pm.PackageManager;

import com.lanterel.android.vertical_3_langrensha.ad.manager.DownloadApkManager;
import com.lanterel.android.vertical_3_langrensha.ad.model.WaquAdvertisement;

public class SystemUtil {

    public static final int STATUS_NONE = 0;
    public static final int STATUS_INSTALLED = 1;
    public static final int STATUS_DOWNLOADED = 2;
    public static final int STATUS_DOWNLOADING = 3;

    public static int getAppStatus(Context context, WaquAdvertisement ad) {
        return getAppStatus(context, ad.packageName, ad.url);
    }

    /**
     * 3: 正在下载; 1: 已安装; 2: 安装包已下载; 0: 其他
     */
    public static int getAppStatus(Context context, String packageName, String url) {
        // A running download is reported even when some version is already installed, so a second
        // tap only shows the downloading toast.
        if (DownloadApkManager.getInstance().isDownloading(url)) {
            return STATUS_DOWNLOADING;
        }
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, and that
            // exception is what selects the fallback branch.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return STATUS_INSTALLED;
        } catch (PackageManager.NameNotFoundException e) {
            // The apk file counts only when the package is not installed; for package "a.b" the
            // file is "a.b.apk" in the apk dir.
            return DownloadApkManager.getApkFile(packageName).exists() ? STATUS_DOWNLOADED : STATUS_NONE;
        }
    }
}
