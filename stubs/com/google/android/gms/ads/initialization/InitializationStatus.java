// Stand-in for Google Mobile Ads (AdMob): the initialization state of all known adapters.
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {
    Map<String, AdapterStatus> getAdapterStatusMap();
}
