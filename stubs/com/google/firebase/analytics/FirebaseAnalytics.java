// Stand-in for Firebase Analytics: logs the user properties it is given.
package com.google.firebase.analytics;

import android.content.Context;
import android.util.Log;

public final class FirebaseAnalytics {
    private static final String TAG = "Firebase";
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void setUserProperty(String name, String value) {
        // Only logs, while Firebase Analytics stores the property for its reports.
        Log.i(TAG, "setUserProperty " + name + "=" + value);
    }
}
