/*
 * Lets an AdMob custom-event interstitial be served by the Smaato SDK. requestInterstitialAd keeps
 * the context and the AdMob listener, then starts a Smaato load whose results arrive on
 * eventListener. A successful load stores the ad and sets mIsLoadSuccess, and showInterstitial
 * checks both before showing. Smaato's open, close, click, load-failure and error events are
 * passed to the AdMob listener, so requestInterstitialAd must run before any show.
 */
package com.galtetec.admobsdk.smaato.adpter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitial;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;
import com.galtetec.interactivesdk.utils.Utils;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.Interstitial;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.interstitial.InterstitialError;
import com.smaato.sdk.interstitial.InterstitialRequestError;

import java.util.concurrent.atomic.AtomicBoolean;

public class AdmobInterstitialAdapter implements CustomEventInterstitial {
    private static final String PLACEMENT_ID = "placementID";
    private static final String ADAPTER_NAME = "AdmobInterstitialAdapter";
    private static final String TAG = "smaato_log";
    private CustomEventInterstitialListener mAdmobAdListener;
    private Context mContext;
    private String mPlacementID = "";
    /**
     * True only from onAdLoaded until the next onAdFailedToLoad or onAdError.
     */
    private AtomicBoolean mIsLoadSuccess = new AtomicBoolean(false);
    /**
     * Null until onAdLoaded delivers an ad, and null again after onDestroy.
     */
    private InterstitialAd interstitial;

    @Override
    public void requestInterstitialAd(Context context, CustomEventInterstitialListener customEventInterstitialListener, String placementId, MediationAdRequest mediationAdRequest, Bundle bundle) {
        // The context is kept for showInterstitial, which casts it to Activity. It must therefore
        // be an Activity, or showing throws ClassCastException.
        this.mContext = context;
        this.mAdmobAdListener = customEventInterstitialListener;
        this.mPlacementID = placementId;
        Utils.log("smaato 插页：：："+placementId);
        // eventListener is set by a field initializer, so it already exists here even though it is
        // declared below the methods.
        Interstitial.loadAd(placementId, eventListener);
    }


    @Override
    public void showInterstitial() {
        // Both checks are needed, because after a failure or an error the old ad reference can
        // remain while the flag is false.
        if (interstitial != null && mIsLoadSuccess.get()) {
            interstitial.showAd((Activity) mContext);
        } else {
            Log.e(TAG,"smmaato  no  ad to load ");
        }
    }

    @Override
    public void onDestroy() {
        if (interstitial != null)
            interstitial = null;

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    private EventListener eventListener = new EventListener() {
        @Override
        public void onAdLoaded(InterstitialAd interstitialAd) {
            Utils.log("插页：：onAdLoaded");
            Log.e(TAG, "插页：：onAdLoaded");
            mIsLoadSuccess.set(true);
            interstitial = interstitialAd;
            if (mAdmobAdListener != null) {
                mAdmobAdListener.onAdLoaded();
            }

        }

        @Override
        public void onAdFailedToLoad(InterstitialRequestError interstitialRequestError) {
            Utils.log("插页：：onAdFailedToLoad" + interstitialRequestError.getPublisherId());
            Log.e(TAG, "插页：：onAdFailedToLoad" + interstitialRequestError.getInterstitialError().toString());
            mIsLoadSuccess.set(false);
            if (mAdmobAdListener != null) {
                // Load failures reach AdMob with code 17 and later ad errors with code 18, so the
                // two can be told apart in the listener.
                mAdmobAdListener.onAdFailedToLoad(17);
            }
        }

        // Neither TTL expiry nor impressions are passed to the AdMob listener.
        @Override
        public void onAdTTLExpired(InterstitialAd interstitialAd) {

        }

        @Override
        public void onAdOpened(InterstitialAd interstitialAd) {
            if (mAdmobAdListener != null) {
                mAdmobAdListener.onAdOpened();
            }

        }

        @Override
        public void onAdClosed(InterstitialAd interstitialAd) {
            if (mAdmobAdListener != null) {
                mAdmobAdListener.onAdClosed();
            }

        }

        @Override
        public void onAdError(InterstitialAd interstitialAd, InterstitialError interstitialError) {
            Log.e(TAG, "插页：：onAdFailedToLoad" + interstitialError.toString());
            // An error after loading also clears the flag, and AdMob receives it as a load
            // failure.
            mIsLoadSuccess.set(false);
            if (mAdmobAdListener != null) {
                mAdmobAdListener.onAdFailedToLoad(18);
            }

        }

        @Override
        public void onAdClicked(InterstitialAd interstitialAd) {
            if (mAdmobAdListener != null) {
                mAdmobAdListener.onAdClicked();
            }

        }

        @Override
        public void onAdImpression(InterstitialAd interstitialAd) {

        }

    };
}
