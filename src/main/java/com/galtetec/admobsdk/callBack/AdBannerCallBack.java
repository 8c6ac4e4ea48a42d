package com.galtetec.admobsdk.callBack;

//banner广告事件
public interface AdBannerCallBack {
}
