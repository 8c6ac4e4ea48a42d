package com.galtetec.appsflyersdk.callback;

/**
 * Outcome of a Google Play purchase validation.
 */
public interface PlayCallback {
    void onValidateInApp();

    void onValidateInAppFailure(String error);
}
