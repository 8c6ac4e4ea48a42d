// Stand-in for Google Mobile Ads (AdMob): the initialization state of one adapter.
package com.google.android.gms.ads.initialization;

public interface AdapterStatus {
    String getDescription();

    int getLatency();
}
