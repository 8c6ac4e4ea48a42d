// Stand-in for the Fyber FairBid SDK: logs interstitial ad requests.
package com.fyber.fairbid.ads;

import android.util.Log;

import com.fyber.FairBid;

public final class Interstitial {
    private static final String TAG = "Fyber";

    private Interstitial() {
    }

    public static void request(String placementId) {
        if (!FairBid.isStarted()) {
            Log.e(TAG, "Interstitial.request " + placementId + ": FairBid has not started");
            return;
        }
        Log.i(TAG, "Interstitial.request " + placementId);
    }
}
