/*
 * Drives interstitial and rewarded video ads through the galtetec Admob wrapper and reports each
 * outcome to PlatformHelper. init registers the Admob ad unit IDs, IronSource placements and
 * Smaato app ID from LCConfig and stores the Activity used by onPause and onResume. Each show
 * method first checks that an ad is cached. If none is, it reports failure at once. Otherwise it
 * reports through the callbacks. For video, the shared _reward flag carries the reward signal to
 * the close callback.
 */
package com.obnenor.galtetec;

import android.app.Activity;
import android.app.Application;

import com.galtetec.admobsdk.admobInit.AdmobInit;
import com.galtetec.admobsdk.admobUtils.AdmobUtils;
import com.galtetec.admobsdk.callBack.AdInterstitialCallBack;
import com.galtetec.admobsdk.callBack.AdRewardedCallBack;
import com.obnenor.helper.MMCommon;
import com.obnenor.helper.PlatformHelper;

class LCAdmobADHelper {
    /**
     * Position types passed in by the game; only Boss and BossEndless get their own interstitial
     * unit, and every other int falls back to the normal one.
     */
    static final int ADPosTypeNormal      = 1;
    static final int ADPosTypeBoss        = 2;
    static final int ADPosTypeBossEndless = 3;

    /**
     * Set only by onReward during the current video; onClose reads it to choose between finished
     * and skipped.
     */
    static boolean _reward = false;
    static Activity _context;

    public static void init(Application app, Activity context) {
        _context = context;

        // The three interstitial IDs registered here must match the ones getIntlADID returns, or
        // the cache lookups will not find them.
        AdmobInit.getInstance()
                .admobInit()
                .rewardVideoAdId(LCConfig.AdmobRewardVideoADId)
                .interstitialAdId(LCConfig.AdmobIntlBossAdId, LCConfig.AdmobIntlNormalAdId, LCConfig.AdmobIntlEndlessBossAdId);

        AdmobInit.getInstance()
                .setParallel(2); //设置并行请求

        AdmobInit.getInstance()
                .admobInit()
                .isInit(LCConfig.IronSourceAppKey)
                .isInterstitialAdId(LCConfig.IronSourcePlacementInterstitial)
                .isRewardVideoAdId(LCConfig.IronSourcePlacementRewardVideo);

        AdmobInit.getInstance()
                .smaatoInit(app, LCConfig.SmaatoAppID);
    }

    /**
     * Maps a position type to its ad unit, e.g. 2 gives AdmobIntlBossAdId, 3 gives
     * AdmobIntlEndlessBossAdId, and 1, 0 or any other value gives AdmobIntlNormalAdId.
     */
    static String getIntlADID(int posType) {
        if (posType == ADPosTypeBoss)
            return LCConfig.AdmobIntlBossAdId;
        if (posType == ADPosTypeBossEndless)
            return LCConfig.AdmobIntlEndlessBossAdId;
        return LCConfig.AdmobIntlNormalAdId;
    }

    static public boolean isInterstitialAdActive(int posType) {
        return AdmobUtils.queryCashInterstitialAd(getIntlADID(posType));
    }

    static public void showInterstitialAd(int posType) {
        String posID = getIntlADID(posType);
        if (AdmobUtils.queryCashInterstitialAd(posID)) {
            AdmobUtils.showInterstitialAd(posID, new AdInterstitialCallBack() {
                @Override
                public void onShow() {
                    PlatformHelper.interstitialADShowSuccessCallback();
                    MMCommon.log("AdmobUtils.Intl.onShow");
                }

                @Override
                public void onShowAdError(String error) {
                    MMCommon.log("AdmobUtils.Intl.onShowAdError:" + error);
                    PlatformHelper.interstitialADFailed();
                }

                @Override
                public void onClose() {
                    MMCommon.log("AdmobUtils.Intl.onClose");
                    PlatformHelper.interstitialADFinished();
                }

                @Override
                public void onAdError(String error) {
                    MMCommon.log("AdmobUtils.Intl.onAdError:" + error);
                    PlatformHelper.interstitialADFailed();
                }
            });
        } else {
            // When no ad is cached, both the generic failure and the not-ready callbacks fire, in
            // that order, and no show is attempted.
            PlatformHelper.interstitialADFailed();
            PlatformHelper.interstitialADNotReadyCallback();
        }
    }

    static public boolean isRewardVideoAdActive() {
        return AdmobUtils.queryCashRewardVideoAd(LCConfig.AdmobRewardVideoADId);
    }

    static public void showRewardVideoAd() {
        // Cleared before each show so a reward earned in an earlier video cannot make this one
        // count as finished.
        _reward = false;
        if (AdmobUtils.queryCashRewardVideoAd(LCConfig.AdmobRewardVideoADId)) {
            AdmobUtils.showRewardedVideoAd(LCConfig.AdmobRewardVideoADId, new AdRewardedCallBack() {
                public void onShow() {
                    MMCommon.log("AdmobUtils.Video.onShow");
                    PlatformHelper.videoADShowSuccess();
                }

                public void onShowError(String error) {
                    MMCommon.log("AdmobUtils.Video.onShowError:" + error);
                    PlatformHelper.videoADFailed();
                }

                @Override
                public void onReward() {
                    MMCommon.log("AdmobUtils.Video.onReward");
                    _reward = true;
                }

                @Override
                public void onClose() {
                    MMCommon.log("AdmobUtils.Video.onClose");
                    // A video closed without onReward having fired is reported as skipped rather
                    // than finished.
                    if (_reward)
                        PlatformHelper.videoADFinished();
                    else
                        PlatformHelper.videoADSkipped();
                }

                @Override
                public void onAdError(String error) {
                    MMCommon.log("AdmobUtils.Video.onAdError:" + error);
                    PlatformHelper.videoADFailed();
                }

            });
        } else {
            MMCommon.log("AdmobUtils.Video.noReady");
            // As with interstitials, the not-ready case sends both videoADFailed and
            // videoADNotReady.
            PlatformHelper.videoADFailed();
            PlatformHelper.videoADNotReady();
        }
    }

    /**
     * Uses the Activity stored by init, so it passes null if init has not run yet.
     */
    public static void onPause() {
        AdmobInit.getInstance().onPause(_context);
    }

    public static void onResume() {
        AdmobInit.getInstance().onResume(_context);
    }
}
