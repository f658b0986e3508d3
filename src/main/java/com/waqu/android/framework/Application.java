/*
 * App entry point that stores itself in a static field on create, then turns on strict mode and
 * hands a main-thread Handler to the startup code. getInstance returns null until onCreate has
 * run.
 */
package com.waqu.android.framework;

import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import unnamed.AppInitializer;

/**
 * 应用入口，保存全局实例。
 */
public class Application extends android.app.Application {

    private static Application sInstance;

    public static Application getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that the code run by the calls below can already reach the instance.
        sInstance = this;
        AppInitializer.enableStrictMode();
        // 延后的启动工作（重发意见反馈）在主线程执行
        AppInitializer.initHandlers(new Handler(Looper.getMainLooper()));
    }

    /**
     * 本包的 versionName
     */
    public String getVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns an empty string if the package lookup fails.
            return "";
        }
    }
}
