// Stand-in for Google Mobile Ads (AdMob): a banner holder (not a View; the stand-in never loads banners).
package com.google.android.gms.ads;

import android.util.Log;

public class AdView {
    public void setOnPaidEventListener(OnPaidEventListener listener) {
        Log.d("Ads", "AdView.setOnPaidEventListener(" + listener + ")");
    }

    /** Null: no banner is ever loaded into this view, so there is no response. */
    public ResponseInfo getResponseInfo() {
        return null;
    }
}
