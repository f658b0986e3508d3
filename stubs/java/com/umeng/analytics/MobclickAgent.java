/*
 * Stand-in for the analytics service's SDK, which cannot be had here. Not the real SDK: it only
 * lets the app's code call it, and reports nothing anywhere.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

    public static void onResume(Context context, String appKey, String channel) {
        Log.d("MobclickAgent", "stand-in onResume " + appKey + " " + channel);
    }
}
