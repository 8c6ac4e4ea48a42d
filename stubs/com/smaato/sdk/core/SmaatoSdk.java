// Stand-in for the Smaato SDK: logs the init settings and targeting values.
package com.smaato.sdk.core;

import android.app.Application;
import android.util.Log;

/**
 * Only logs each call; the real SDK initialises and stores targeting.
 */
public final class SmaatoSdk {
    private static final String TAG = "Smaato";

    private SmaatoSdk() {
    }

    public static void init(Application application, Config config, String publisherId) {
        Log.i(TAG, "init publisherId=" + publisherId + " " + config + " application=" + application);
    }

    public static void setSearchQuery(String searchQuery) {
        Log.i(TAG, "setSearchQuery " + searchQuery);
    }

    public static void setGender(Gender gender) {
        Log.i(TAG, "setGender " + gender);
    }

    public static void setAge(Integer age) {
        Log.i(TAG, "setAge " + age);
    }
}
