package com.galtetec.admobsdk.callBack;

import com.ironsource.mediationsdk.logger.IronSourceError;

//返回广告事件的状态码
public interface AdIsCallBack {
    /**
     * 广告加载成功
     */
    void onLoad();

    /**
     * 广告加载失败
     *
     * @param ironSourceError 错误日志
     */
    void onLoadError(IronSourceError ironSourceError);
}
