// Stand-in for Google Mobile Ads (AdMob): shared load check, show sequence, paid event and response info of full-screen ads.
package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.function.Function;

public abstract class FullScreenAd {
    private static final String DOMAIN = "com.google.android.gms.ads";
    private static final String ADMOB_ADAPTER = "com.google.ads.mediation.admob.AdMobAdapter";

    private final String adUnitId;
    /**
     * Every ad from this stub reports the AdMob adapter, whichever network real mediation would
     * have served.
     */
    private final ResponseInfo responseInfo = new ResponseInfo(ADMOB_ADAPTER);
    private FullScreenContentCallback fullScreenContentCallback;
    private OnPaidEventListener onPaidEventListener;
    private boolean shown;

    protected FullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Posts the runnable to the main looper. */
    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * Logs a load request and posts its outcome: an empty unit id, no connected network (with no
     * response info, as no server answered) or {@code MobileAds.noFill} fails, else the callback
     * gets the ad that {@code ad} makes for the unit id.
     */
    protected static <AdT> void load(String format, Context context, String adUnitId, AdRequest request,
                                     AdLoadCallback<AdT> callback, Function<String, AdT> ad) {
        post(new Runnable() {
            @Override
            public void run() {
                Log.d("Ads", format + ".load(adUnitId=" + adUnitId + ", extras for "
                        + (request == null ? "none" : request.networkExtras().keySet()) + ")");
                // No ad request is sent, unlike Google Mobile Ads, so nothing but these three
                // checks decides the outcome.
                NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                        .getActiveNetworkInfo();
                LoadAdError error = null;
                if (adUnitId == null || adUnitId.isEmpty()) {
                    error = new LoadAdError(1, "Invalid ad unit id.", DOMAIN, null, new ResponseInfo(null));
                } else if (network == null || !network.isConnected()) {
                    error = new LoadAdError(2, "Network error.", DOMAIN, null, null);
                } else if (MobileAds.noFill) {
                    error = new LoadAdError(3, "No fill.", DOMAIN, null, new ResponseInfo(null));
                }
                Log.d("Ads", format + " " + adUnitId + (error == null ? " loaded" : " failed to load: " + error));
                if (callback == null) {
                    return;
                }
                if (error != null) {
                    callback.onAdFailedToLoad(error);
                } else {
                    callback.onAdLoaded(ad.apply(adUnitId));
                }
            }
        });
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        Log.d("Ads", this + ".setFullScreenContentCallback(" + callback + ")");
        fullScreenContentCallback = callback;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        Log.d("Ads", this + ".setOnPaidEventListener(" + listener + ")");
        onPaidEventListener = listener;
    }

    /**
     * Shows the ad once: posts showed, paid event, then {@code reward} (may be null), then dismissed.
     * A second show posts a failed-to-show error instead.
     */
    protected void showAd(Activity activity, Runnable reward) {
        Log.d("Ads", this + ".show(activity=" + activity + ")");
        final boolean again = shown;
        shown = true;
        // Showed, paid, reward and dismissed all run in this one post, so the ad is dismissed at
        // once, while a real ad stays on screen until the user closes it.
        post(new Runnable() {
            @Override
            public void run() {
                FullScreenContentCallback callback = fullScreenContentCallback;
                if (again) {
                    AdError error = new AdError(1, "The ad has already been shown.", DOMAIN);
                    Log.d("Ads", FullScreenAd.this + " failed to show: " + error);
                    if (callback != null) {
                        callback.onAdFailedToShowFullScreenContent(error);
                    }
                    return;
                }
                Log.d("Ads", FullScreenAd.this + " showed");
                if (callback != null) {
                    callback.onAdShowedFullScreenContent();
                }
                OnPaidEventListener paid = onPaidEventListener;
                if (paid != null) {
                    // A fixed value in USD with estimated precision, taken from
                    // MobileAds.paidValueMicros, while Google Mobile Ads reports what the served
                    // ad earned.
                    AdValue value = new AdValue("USD", 1, MobileAds.paidValueMicros);
                    Log.d("Ads", FullScreenAd.this + " paid event " + value);
                    paid.onPaidEvent(value);
                }
                if (reward != null) {
                    reward.run();
                }
                Log.d("Ads", FullScreenAd.this + " dismissed");
                if (callback != null) {
                    callback.onAdDismissedFullScreenContent();
                }
            }
        });
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(" + adUnitId + ")";
    }
}
