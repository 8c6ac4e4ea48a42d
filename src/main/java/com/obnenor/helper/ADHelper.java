/*
 * Static ad entry points: init, showBanner and showInterstitialAD have empty bodies, destroyBanner
 * only logs, and showVideo builds a video callback.
 */
package com.obnenor.helper;

public class ADHelper {
    /**
     * Ad network identifiers numbered 0 to 4.
     */
    static final int ADTYPE_DEFAULT=0;
    static final int ADTYPE_ADMOB=1;
    static final int ADTYPE_BYTEDANCE=2;
    static final int ADTYPE_TENCENT=3;
    static final int ADTYPE_BAIDU=4;

    public static void init(){

    }

    public static void showBanner(){

    }

    public static void destroyBanner(){
        MMCommon.log("destroyBanner");

    }

    public static void showInterstitialAD(){

    }

    public static void showVideo(int type){
        // The callback forwards each video outcome (finished, skipped or failed) to the matching
        // PlatformHelper method.
        new CommonClass.MMVideoCallback() {

            @Override
            public void onFinished() {
                PlatformHelper.videoADFinished();
            }

            @Override
            public void onSkipped() {
                PlatformHelper.videoADSkipped();
            }

            @Override
            public void onFailed() {
                PlatformHelper.videoADFailed();
            }
        };

    }
}
