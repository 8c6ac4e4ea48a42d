/*
 * Saves every value as text in one private preferences file and reads it back as a String.
 * setParam(ctx, "n", 5) stores "5", and a null value is stored as "null". The default given to
 * getParam must be a String or null.
 */
package com.galtetec.interactivesdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores and reads back String values (every caller keeps its counters and flags as text).
 */
public class SharedPreferencesUtils {

    private static final String FILE_NAME = "galtetec_share_data";

    public static void setParam(Context context, String key, Object object) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(key, String.valueOf(object));
        // apply returns at once and writes the file in the background.
        editor.apply();
    }

    public static Object getParam(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sp.getString(key, (String) defaultObject);
    }
}
