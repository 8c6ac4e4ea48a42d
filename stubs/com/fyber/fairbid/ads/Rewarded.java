// Stand-in for the Fyber FairBid SDK: logs rewarded ad requests.
package com.fyber.fairbid.ads;

import android.util.Log;

import com.fyber.FairBid;

public final class Rewarded {
    private static final String TAG = "Fyber";

    private Rewarded() {
    }

    public static void request(String placementId) {
        if (!FairBid.isStarted()) {
            Log.e(TAG, "Rewarded.request " + placementId + ": FairBid has not started");
            return;
        }
        Log.i(TAG, "Rewarded.request " + placementId);
    }
}
