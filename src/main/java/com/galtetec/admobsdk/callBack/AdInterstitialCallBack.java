/*
 * Interstitial events: shown, failed to show with a reason, closed, or no ad to show.
 */
package com.galtetec.admobsdk.callBack;

//插页广告事件
public interface AdInterstitialCallBack {
    void onShow();

    void onShowAdError(String error);

    void onClose();

    /**
     * 没有可展示的广告
     */
    void onAdError(String error);
}
