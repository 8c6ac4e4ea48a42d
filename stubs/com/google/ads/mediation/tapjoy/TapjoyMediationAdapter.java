// Stand-in for the Tapjoy mediation adapter of Google Mobile Ads: reports versions 0.0.0 (the stand-in's own version, not Tapjoy's).
package com.google.ads.mediation.tapjoy;

import com.google.android.gms.ads.mediation.VersionInfo;

public class TapjoyMediationAdapter {
    public TapjoyMediationAdapter() {
    }

    public VersionInfo getVersionInfo() {
        return new VersionInfo(0, 0, 0);
    }

    public VersionInfo getSDKVersionInfo() {
        return new VersionInfo(0, 0, 0);
    }
}
