/*
 * Static entry points that other code calls for banner, interstitial and rewarded ads. Each method
 * hands its arguments unchanged to the AdCashUtils method of the same purpose, and the two query
 * methods return that method's boolean. Loading and querying take only an ad ID, while the show
 * methods also take a callback.
 */
package com.galtetec.admobsdk.admobUtils;

import com.galtetec.admobsdk.callBack.AdBannerCallBack;
import com.galtetec.admobsdk.callBack.AdInterstitialCallBack;
import com.galtetec.admobsdk.callBack.AdRewardedCallBack;

public class AdmobUtils {

    public static void loadInterstitialAd(String adId) {
        AdCashUtils.loadInterstitialAd(adId);
    }

    public static void loadRewardedVideoAd(String adId) {
        AdCashUtils.loadRewardedVideoAd(adId);
    }

    public static boolean queryCashInterstitialAd(String adId) {
        return AdCashUtils.queryCashInterstitialAd(adId);
    }

    public static boolean queryCashRewardVideoAd(String adId) {
        return AdCashUtils.queryCashRewardVideoAd(adId);
    }

    public static void showBanner(String adId, float roundingRadius, AdBannerCallBack callBack) {
        AdCashUtils.showBannerAd(adId, roundingRadius, callBack);
    }

    public static void showInterstitialAd(String adId, AdInterstitialCallBack callBack) {
        AdCashUtils.showInterstitialAd(adId, callBack);
    }

    public static void showRewardedVideoAd(String adId, AdRewardedCallBack callBack) {
        AdCashUtils.showRewardedVideoAd(adId, callBack);
    }

    public static void shutDownBanner() {
        AdCashUtils.shutDownBanner();

    }

}
