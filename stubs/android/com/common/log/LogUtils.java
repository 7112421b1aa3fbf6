package com.common.log;

import android.util.Log;

/**
 * Stand-in for the logging helper the app calls: writes to android.util.Log.
 */
public final class LogUtils {
    private LogUtils() {
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
