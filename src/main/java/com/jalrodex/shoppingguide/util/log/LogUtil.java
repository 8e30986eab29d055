/*
 * Writes every message under one fixed tag, at info level through log and at debug level through
 * debug.
 */
package com.jalrodex.shoppingguide.util.log;

import android.util.Log;

/**
 * 日志
 */
public class LogUtil {
    private static final String TAG = "ShoppingGuide";

    public static void log(String msg) {
        Log.i(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }
}
