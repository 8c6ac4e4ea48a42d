// Stand-in for Google Mobile Ads (AdMob): which mediation adapter served (or failed) an ad.
package com.google.android.gms.ads;

public class ResponseInfo {
    private final String mediationAdapterClassName;

    ResponseInfo(String mediationAdapterClassName) {
        this.mediationAdapterClassName = mediationAdapterClassName;
    }

    public String getMediationAdapterClassName() {
        return mediationAdapterClassName;
    }

    @Override
    public String toString() {
        return "ResponseInfo{mediationAdapterClassName=" + mediationAdapterClassName + "}";
    }
}
