// Stand-in for the Fyber FairBid SDK: logs the GDPR consent given.
package com.fyber.fairbid.user;

import android.content.Context;
import android.util.Log;

public final class UserInfo {
    private static final String TAG = "Fyber";

    private UserInfo() {
    }

    public static void setGdprConsent(boolean consent, Context context) {
        Log.i(TAG, "setGdprConsent " + consent);
    }
}
