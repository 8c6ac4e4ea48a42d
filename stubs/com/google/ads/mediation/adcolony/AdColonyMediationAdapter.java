// Stand-in for the AdColony mediation adapter of Google Mobile Ads: reports versions 0.0.0 (the stand-in's own version, not AdColony's).
package com.google.ads.mediation.adcolony;

import com.google.android.gms.ads.mediation.VersionInfo;

public class AdColonyMediationAdapter {
    public AdColonyMediationAdapter() {
    }

    public VersionInfo getVersionInfo() {
        return new VersionInfo(0, 0, 0);
    }

    public VersionInfo getSDKVersionInfo() {
        return new VersionInfo(0, 0, 0);
    }
}
