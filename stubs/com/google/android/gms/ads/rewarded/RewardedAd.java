// Stand-in for Google Mobile Ads (AdMob): a loaded rewarded ad that can be shown once and grants its reward.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd extends FullScreenAd {
    private RewardedAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        load("RewardedAd", context, adUnitId, request, callback, RewardedAd::new);
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        showAd(activity, new Runnable() {
            @Override
            public void run() {
                if (MobileAds.closeEarly) {
                    Log.d("Ads", RewardedAd.this + " closed before the reward");
                    return;
                }
                Log.d("Ads", RewardedAd.this + " earned its reward");
                if (listener != null) {
                    // This reward item has no type or amount, unlike the RewardItem of Google
                    // Mobile Ads.
                    listener.onUserEarnedReward(new RewardItem() {
                    });
                }
            }
        });
    }
}
