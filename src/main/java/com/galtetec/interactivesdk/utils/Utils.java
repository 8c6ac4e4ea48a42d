/*
 * Logs messages at info level under one fixed tag.
 */
package com.galtetec.interactivesdk.utils;

import android.util.Log;

public class Utils {

    private static final String TAG = "galtetec_log";

    public static void log(String msg) {
        Log.i(TAG, msg);
    }
}
