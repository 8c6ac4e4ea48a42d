// Stand-in for Google Mobile Ads (AdMob): a load failure, with cause and response info.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    private final AdError cause;
    private final ResponseInfo responseInfo;

    public LoadAdError(int code, String message, String domain, AdError cause, ResponseInfo responseInfo) {
        super(code, message, domain);
        this.cause = cause;
        this.responseInfo = responseInfo;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    @Override
    public AdError getCause() {
        return cause;
    }

    @Override
    public String toString() {
        return super.toString() + " Response Info: " + responseInfo;
    }
}
