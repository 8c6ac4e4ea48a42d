/*
 * Holds an ad id, a vertical position and one callback for each ad type. All of them are filled
 * through setters before the object is passed along, and only getters are read back.
 */
package com.galtetec.admobsdk.admobUtils;

import com.galtetec.admobsdk.callBack.AdBannerCallBack;
import com.galtetec.admobsdk.callBack.AdInterstitialCallBack;
import com.galtetec.admobsdk.callBack.AdRewardedCallBack;

/**
 * What a show message carries to AdCashUtils' handler.
 */
public class ShowAdBean {
    private String ad_id;
    private float y;
    /**
     * Each callback field starts as null and stays null unless its setter is called, so a reader
     * should expect null for any ad type the message does not concern.
     */
    private AdBannerCallBack adBannerCallBack;
    private AdInterstitialCallBack adInterstitialCallBack;
    private AdRewardedCallBack adRewardedCallBack;

    public String getAd_id() {
        return ad_id;
    }

    public void setAd_id(String ad_id) {
        this.ad_id = ad_id;
    }

    public void setY(float y) {
        this.y = y;
    }

    public void setAdBannerCallBack(AdBannerCallBack adBannerCallBack) {
        this.adBannerCallBack = adBannerCallBack;
    }

    public AdInterstitialCallBack getAdInterstitialCallBack() {
        return adInterstitialCallBack;
    }

    public void setAdInterstitialCallBack(AdInterstitialCallBack adInterstitialCallBack) {
        this.adInterstitialCallBack = adInterstitialCallBack;
    }

    public AdRewardedCallBack getAdRewardedCallBack() {
        return adRewardedCallBack;
    }

    public void setAdRewardedCallBack(AdRewardedCallBack adRewardedCallBack) {
        this.adRewardedCallBack = adRewardedCallBack;
    }
}
