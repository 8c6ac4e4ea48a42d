/*
 * Serves AdMob mediation rewarded ads from Smaato rewarded interstitials. initialize reports
 * success at once, and loadRewardedAd keeps AdMob's load callback and starts a Smaato load. On
 * success, eventListener's onAdLoaded stores the ad, sets isLoadSuccess and trades the load
 * callback for the show-time callback that later events use. showAd plays the stored ad only after
 * that, and getVersionInfo reports the Smaato SDK version parsed into major, minor and micro
 * numbers.
 */
package com.galtetec.admobsdk.smaato.adpter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationConfiguration;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.mediation.VersionInfo;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.galtetec.interactivesdk.utils.Utils;
import com.smaato.sdk.core.SmaatoSdk;
import com.smaato.sdk.rewarded.EventListener;
import com.smaato.sdk.rewarded.RewardedError;
import com.smaato.sdk.rewarded.RewardedInterstitial;
import com.smaato.sdk.rewarded.RewardedInterstitialAd;
import com.smaato.sdk.rewarded.RewardedRequestError;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdmobRewardVideoAdapter extends Adapter implements MediationRewardedAd {


    private static final String PLACEMENT_ID = "placementID";
    private static final String ADAPTER_NAME = "AdmobRewardVideoAdapter";
    /**
     * Stays null until onAdLoaded receives it from onSuccess. Until then the open, close, reward
     * and click events reach nobody.
     */
    private MediationRewardedAdCallback mAdmobRewardedAdCallback;
    private MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback>
            mAdmobAdLoadCallback;
    private AtomicBoolean isLoadSuccess = new AtomicBoolean(false);
    private RewardedInterstitialAd rewardedAd;

    @Override
    public void initialize(Context context, InitializationCompleteCallback initializationCompleteCallback, List<MediationConfiguration> list) {
        // Calls onInitializationSucceeded immediately and ignores the context and the
        // configurations.
        initializationCompleteCallback.onInitializationSucceeded();
    }

    @Override
    public void loadRewardedAd(MediationRewardedAdConfiguration mediationRewardedAdConfiguration, MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> mediationAdLoadCallback) {

        // A non-Activity context fails the load through the callback, and the method returns
        // before the callback is stored or a Smaato load starts.
        if (!(mediationRewardedAdConfiguration.getContext() instanceof Activity)) {
            Utils.log("Pangle SDK requires an Activity context to load ads.");
            mediationAdLoadCallback.onFailure("Pangle SDK requires an Activity context to load ads.");
            return;
        }

        Bundle serverParameter = mediationRewardedAdConfiguration.getServerParameters();
        // The Smaato placement ID comes from the server parameter named "parameter".
        // Bundle.getString returns null when that key is absent, and the null is passed on to
        // loadAd.
        String placementID = serverParameter.getString("parameter");
        Utils.log("placementID:::==" + placementID);

        // Stored before loadAd so the listener can report success or failure. A later load
        // replaces it.
        mAdmobAdLoadCallback = mediationAdLoadCallback;


        RewardedInterstitial.loadAd(placementID,
                eventListener);
    }

    /**
     * Reports a show failure when the context is not an Activity, or when no ad has loaded.
     */
    @Override
    public void showAd(Context context) {
        Utils.log("进入播放广告");
        if (!(context instanceof Activity)) {
            Utils.log("smaato SDK requires an Activity context to initialize");
            if (mAdmobRewardedAdCallback != null) {
                mAdmobRewardedAdCallback.onAdFailedToShow("smaato SDK requires an Activity context to show ads.");
            }
            return;
        }
        Utils.log("进入播放广告");
        // Needs both a stored ad and the flag, since an error clears the flag but keeps
        // rewardedAd. The context is used only for the Activity check, because Smaato's showAd
        // takes no argument.
        if (rewardedAd != null && isLoadSuccess.get()) {
            rewardedAd.showAd();
            Utils.log("播放广告");
        } else if (mAdmobRewardedAdCallback != null) {
            mAdmobRewardedAdCallback.onAdFailedToShow("No ad to show.");
        }


    }

    public VersionInfo getSDKVersionInfo() {
        String versionString = SmaatoSdk.getVersion();
        // split takes a regex, so the dot is escaped. The version needs at least four numeric
        // parts, or this line and those below throw ArrayIndexOutOfBoundsException or
        // NumberFormatException.
        String[] splits = versionString.split("\\.");

        int major = Integer.parseInt(splits[0]);
        int minor = Integer.parseInt(splits[1]);
        int micro = (Integer.parseInt(splits[2]) * 100) + Integer.parseInt(splits[3]);

        return new VersionInfo(major, minor, micro);
    }

    public VersionInfo getVersionInfo() {
        // Reports the Smaato SDK version as the adapter version as well.
        return this.getSDKVersionInfo();
    }


    /**
     * Set by a field initializer, so it exists before loadRewardedAd passes it to
     * RewardedInterstitial.loadAd.
     */
    private EventListener eventListener = new EventListener() {
        @Override
        public void onAdLoaded(RewardedInterstitialAd rewardedInterstitialAd) {
            isLoadSuccess.set(true);
            Utils.log("amaato  激励缓存成功");

            rewardedAd = rewardedInterstitialAd;

            if (mAdmobAdLoadCallback != null) {
                // onSuccess hands back the callback used for all show-time events below.
                mAdmobRewardedAdCallback = mAdmobAdLoadCallback.onSuccess(AdmobRewardVideoAdapter.this);
            }

        }

        @Override
        public void onAdFailedToLoad(RewardedRequestError rewardedRequestError) {
            isLoadSuccess.set(false);
            Utils.log("loadRewardVideoAd.........errormsg =" + rewardedRequestError.getPublisherId());
            if (mAdmobAdLoadCallback != null) {
                // AdMob receives the request error's publisher ID as the failure message.
                mAdmobAdLoadCallback.onFailure(rewardedRequestError.getPublisherId());
            }
        }

        @Override
        public void onAdTTLExpired(RewardedInterstitialAd rewardedInterstitialAd) {

        }

        @Override
        public void onAdStarted(RewardedInterstitialAd rewardedInterstitialAd) {
            // Smaato's start event maps to both AdMob's opened and video-start events, in that
            // order.
            if (mAdmobRewardedAdCallback != null) {
                mAdmobRewardedAdCallback.onAdOpened();
                mAdmobRewardedAdCallback.onVideoStart();
            }
        }

        @Override
        public void onAdClosed(RewardedInterstitialAd rewardedInterstitialAd) {
            if (mAdmobRewardedAdCallback != null) {
                mAdmobRewardedAdCallback.onAdClosed();
            }
        }

        @Override
        public void onAdError(RewardedInterstitialAd rewardedInterstitialAd, RewardedError rewardedError) {
            // Clears the loaded flag, so this ad is not shown again. An ad that loaded reports the
            // error through its show-time callback, else the load callback hears it.
            isLoadSuccess.set(false);
            Utils.log("loadRewardVideoAd.........errormsg =" + rewardedError.toString());
            if (mAdmobRewardedAdCallback != null) {
                mAdmobRewardedAdCallback.onAdFailedToShow(rewardedError.toString());
            } else if (mAdmobAdLoadCallback != null) {
                mAdmobAdLoadCallback.onFailure(rewardedError.toString());
            }
        }

        @Override
        public void onAdReward(RewardedInterstitialAd rewardedInterstitialAd) {

            // Every reward is reported with the fixed type "REWARD" and amount 1, and the Smaato
            // ad passed in is not read.
            RewardItem reward = new RewardItem() {
                @Override
                public String getType() {
                    return "REWARD";
                }

                @Override
                public int getAmount() {
                    return 1;
                }
            };


            if (mAdmobRewardedAdCallback != null) {
                mAdmobRewardedAdCallback.onUserEarnedReward(reward);
            }

        }

        @Override
        public void onAdClicked(RewardedInterstitialAd rewardedInterstitialAd) {
            if (mAdmobRewardedAdCallback != null) {
                // Clicks reach AdMob through reportAdClicked on the show-time callback.
                mAdmobRewardedAdCallback.reportAdClicked();
            }
        }
    };

}
