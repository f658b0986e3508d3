/*
 * Stand-in for the native video player library, which cannot be had here. Not the real library:
 * it loads no native code and only lets the app's start-up call it.
 */
package io.vov.vitamio;

import android.content.Context;
import android.util.Log;

public class Vitamio {

    public static void initialize(Context context) {
        Log.d("Vitamio", "stand-in initialize " + context.getPackageName());
    }
}
