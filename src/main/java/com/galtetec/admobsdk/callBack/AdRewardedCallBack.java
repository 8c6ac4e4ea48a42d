package com.galtetec.admobsdk.callBack;

//激励广告事件
public interface AdRewardedCallBack {
    void onShow();

    void onShowError(String error);

    /**
     * 用户获得奖励, 在 onClose 之前
     */
    void onReward();

    void onClose();

    /**
     * 没有可展示的广告
     */
    void onAdError(String error);
}
