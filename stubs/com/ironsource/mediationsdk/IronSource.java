// Stand-in for the IronSource SDK: simulated mediation with interstitial and rewarded video; every event is posted to the main looper.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class IronSource {
    private static final String TAG = "IronSource";

    /** Test switch: no ads are available to load or show. */
    public static boolean noFill = false;
    /** Revenue in USD reported for each impression. */
    private static final double IMPRESSION_REVENUE = 0.001;

    private static String appKey;
    private static boolean initialised;
    private static boolean interstitialReady;
    private static double lifetimeRevenue;
    private static RewardedVideoListener rewardedVideoListener;
    private static InterstitialListener interstitialListener;
    private static final List<ImpressionDataListener> impressionListeners = new CopyOnWriteArrayList<>();

    private IronSource() {
    }

    public static void init(Activity activity, String appKey) {
        Log.i(TAG, "init appKey=" + appKey + " activity=" + activity);
        IronSource.appKey = appKey;
        initialised = true;
        // Availability is reported once, here, from noFill alone; the IronSource SDK reports each
        // change as videos load or are used up, but this stub never reports false after a show.
        boolean available = isRewardedVideoAvailable();
        postRewarded(l -> l.onRewardedVideoAvailabilityChanged(available));
    }

    /** The app key given to init, or null if init has not run. */
    public static String getInitAppKey() {
        return initialised ? appKey : null;
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause " + activity);
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume " + activity);
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        Log.i(TAG, "setRewardedVideoListener " + listener);
        rewardedVideoListener = listener;
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        Log.i(TAG, "setInterstitialListener " + listener);
        interstitialListener = listener;
    }

    public static void addImpressionDataListener(ImpressionDataListener listener) {
        Log.i(TAG, "addImpressionDataListener " + listener);
        impressionListeners.add(listener);
    }

    public static void loadInterstitial() {
        if (!initialised || noFill) {
            Log.i(TAG, "loadInterstitial: no fill (initialised=" + initialised + ", noFill=" + noFill + ")");
            IronSourceError error = new IronSourceError(509, "No ads to show");
            postInterstitial(l -> l.onInterstitialAdLoadFailed(error));
            return;
        }
        Log.i(TAG, "loadInterstitial: ready");
        interstitialReady = true;
        postInterstitial(InterstitialListener::onInterstitialAdReady);
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static void showInterstitial(String placementName) {
        if (!interstitialReady) {
            Log.i(TAG, "showInterstitial " + placementName + ": not ready");
            IronSourceError error = new IronSourceError(509, "Interstitial not ready");
            postInterstitial(l -> l.onInterstitialAdShowFailed(error));
            return;
        }
        Log.i(TAG, "showInterstitial " + placementName);
        interstitialReady = false;
        // The show events are posted back to back, so the ad opens and closes at once, while a
        // real ad closes only when the user dismisses it.
        postInterstitial(InterstitialListener::onInterstitialAdOpened);
        postInterstitial(InterstitialListener::onInterstitialAdShowSucceeded);
        postImpression("interstitial", placementName);
        postInterstitial(InterstitialListener::onInterstitialAdClosed);
    }

    public static boolean isRewardedVideoAvailable() {
        return initialised && !noFill;
    }

    public static void showRewardedVideo(String placementName) {
        if (!isRewardedVideoAvailable()) {
            Log.i(TAG, "showRewardedVideo " + placementName + ": not available");
            IronSourceError error = new IronSourceError(509, "Rewarded video not available");
            postRewarded(l -> l.onRewardedVideoAdShowFailed(error));
            return;
        }
        Log.i(TAG, "showRewardedVideo " + placementName);
        postRewarded(RewardedVideoListener::onRewardedVideoAdOpened);
        postRewarded(RewardedVideoListener::onRewardedVideoAdStarted);
        // Rewarded video needs no load call here and stays available after each show, since only
        // initialised and noFill decide it.
        postImpression("rewarded_video", placementName);
        postRewarded(RewardedVideoListener::onRewardedVideoAdEnded);
        Placement placement = new Placement(placementName);
        postRewarded(l -> l.onRewardedVideoAdRewarded(placement));
        postRewarded(RewardedVideoListener::onRewardedVideoAdClosed);
    }

    private interface Call<T> {
        void on(T listener);
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    // The listener is looked up when the event is delivered; unset listeners are skipped.
    private static void postRewarded(Call<RewardedVideoListener> call) {
        post(() -> {
            RewardedVideoListener l = rewardedVideoListener;
            if (l != null) {
                call.on(l);
            }
        });
    }

    private static void postInterstitial(Call<InterstitialListener> call) {
        post(() -> {
            InterstitialListener l = interstitialListener;
            if (l != null) {
                call.on(l);
            }
        });
    }

    private static void postImpression(String adUnit, String placementName) {
        // Each impression adds the fixed 0.001 USD, so after three impressions lifetimeRevenue is
        // about 0.003, give or take floating-point error, while real impression data carries the
        // revenue the network reports.
        lifetimeRevenue += IMPRESSION_REVENUE;
        ImpressionData data = new ImpressionData(adUnit, placementName, IMPRESSION_REVENUE, lifetimeRevenue);
        Log.i(TAG, "impression " + data);
        post(() -> {
            for (ImpressionDataListener l : impressionListeners) {
                l.onImpressionSuccess(data);
            }
        });
    }
}
