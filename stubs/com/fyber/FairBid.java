// Stand-in for the Fyber FairBid SDK: keeps the app id and logs flag, and records that start ran.
package com.fyber;

import android.app.Activity;
import android.util.Log;

public final class FairBid {
    private static final String TAG = "Fyber";
    private static volatile boolean started;

    private final String appId;
    private boolean logsEnabled;

    private FairBid(String appId) {
        this.appId = appId;
    }

    public static FairBid configureForAppId(String appId) {
        Log.i(TAG, "configureForAppId " + appId);
        return new FairBid(appId);
    }

    public FairBid enableLogs() {
        logsEnabled = true;
        return this;
    }

    public void start(Activity activity) {
        // Only sets a flag and logs, while FairBid's start initializes the SDK and its mediated
        // networks.
        started = true;
        Log.i(TAG, "start appId=" + appId + " logsEnabled=" + logsEnabled + " activity=" + activity);
    }

    public static boolean isStarted() {
        return started;
    }

    public static void showTestSuite(Activity activity) {
        Log.i(TAG, "test suite opened on " + activity);
    }
}
