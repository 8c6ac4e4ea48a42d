/*
 * Wraps IronSource rewarded and interstitial ads behind static methods. Init, load and show
 * requests are posted to a Handler on the activity's main looper, so those SDK calls run on the UI
 * thread in send order. Init registers the reward, interstitial and impression listeners. The load
 * and show methods first store the caller's callback in a static field that the listeners then
 * invoke, so only the most recent callback of each kind receives events. The first impression
 * after each show becomes an AppsFlyer event, and rewarded revenue also goes to AdCashUtils.
 */
package com.galtetec.ironsourcsdk;

import android.os.Handler;
import android.os.Message;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.galtetec.admobsdk.admobUtils.AdCashUtils;
import com.galtetec.admobsdk.callBack.AdInterstitialCallBack;
import com.galtetec.admobsdk.callBack.AdIsCallBack;
import com.galtetec.admobsdk.callBack.AdRewardedCallBack;
import com.galtetec.appsflyersdk.init.AppsflyerInit;
import com.galtetec.interactivesdk.config.GameConfig;
import com.galtetec.interactivesdk.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class IronSourcCash {

    /**
     * Set by showRewdAd and used by the rewarded listener without a null check, so showRewdAd must
     * come before any rewarded event.
     */
    private static AdRewardedCallBack adRewardedCallBacks;
    /**
     * Set by loadInterstitial and used by the interstitial ready and load-failed events.
     */
    private static AdIsCallBack adIsCallBack;
    /**
     * Set by showInterstitial and used by the interstitial open, close and show-failed events.
     */
    private static AdInterstitialCallBack adInterstitialCallBacks;
    /**
     * Message codes for the handler switch; they only need to be distinct.
     */
    private final static int SHOWREWD = 17;
    private final static int INIT = 16;
    private final static int SHOWINTERSTITIAL = 19;
    private final static int LOADINTERSTITIAL = 20;
    /**
     * Guards revenue reporting: each show call resets it to false and appsflyerAdValue sets it to
     * true, so at most one impression is reported per show.
     */
    private static boolean callBackMoney;

    /**
     * Created when the class is first loaded, so GameConfig.getActivity() must be non-null before
     * any IronSourcCash member is first used; otherwise class initialization fails.
     */
    private static Handler handler = new Handler(GameConfig.getActivity().getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                // Listener registration runs on the main thread, once for each Init call.
                case INIT:
                    IronSource.setRewardedVideoListener(new RewardedVideoListener() {
                        @Override
                        public void onRewardedVideoAdOpened() {
                            adRewardedCallBacks.onShow();
                        }

                        @Override
                        public void onRewardedVideoAdClosed() {
                            adRewardedCallBacks.onClose();
                        }

                        @Override
                        public void onRewardedVideoAvailabilityChanged(boolean b) {
                        }

                        @Override
                        public void onRewardedVideoAdStarted() {

                        }

                        @Override
                        public void onRewardedVideoAdEnded() {

                        }

                        @Override
                        public void onRewardedVideoAdRewarded(Placement placement) {
                            adRewardedCallBacks.onReward();
                        }

                        @Override
                        public void onRewardedVideoAdShowFailed(IronSourceError ironSourceError) {
                            adRewardedCallBacks.onShowError(ironSourceError.getErrorMessage());
                        }

                        @Override
                        public void onRewardedVideoAdClicked(Placement placement) {

                        }
                    });
                    IronSource.setInterstitialListener(new InterstitialListener() {
                        @Override
                        public void onInterstitialAdReady() {
                            adIsCallBack.onLoad();
                        }

                        @Override
                        public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                            adIsCallBack.onLoadError(ironSourceError);
                        }

                        @Override
                        public void onInterstitialAdOpened() {
                            adInterstitialCallBacks.onShow();
                        }

                        @Override
                        public void onInterstitialAdClosed() {
                            adInterstitialCallBacks.onClose();
                        }

                        @Override
                        public void onInterstitialAdShowSucceeded() {
                        }

                        @Override
                        public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
                            adInterstitialCallBacks.onShowAdError(ironSourceError.getErrorMessage());
                            // Requests a fresh interstitial after a failed show, with an empty
                            // placement and callbacks that do nothing. This overwrites
                            // adIsCallBack, so the result of this reload reaches only the empty
                            // callback.
                            loadInterstitial("", new AdIsCallBack() {
                                @Override
                                public void onLoad() {
                                }
                                @Override
                                public void onLoadError(IronSourceError i) {
                                }
                            });
                        }
                        @Override
                        public void onInterstitialAdClicked() {

                        }
                    });
                    IronSource.addImpressionDataListener(new ImpressionDataListener() {
                        @Override
                        public void onImpressionSuccess(ImpressionData impressionData) {
                            // Only the first impression after a show gets past this check. For
                            // example, a show followed by two impressions reports the first and
                            // skips the second until the next show resets the flag.
                            if (!callBackMoney) {
                                appsflyerAdValue(impressionData);
                            }
                        }
                    });
                    break;
                case SHOWREWD:
                    IronSource.showRewardedVideo((String) msg.obj);
                    break;
                case LOADINTERSTITIAL:
                    IronSource.loadInterstitial();
                    break;
                case SHOWINTERSTITIAL:
                    IronSource.showInterstitial((String) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

    public static void Init() {
        handler.sendEmptyMessage(INIT);
    }

    /**
     * Builds a map of the impression fields, logs each entry, and sends the map to AppsFlyer under
     * a rewarded or interstitial event name chosen by the ad unit.
     */
    private static void appsflyerAdValue(ImpressionData impressionData) {
        callBackMoney = true;
        double revenue = impressionData.getRevenue();
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("auctionId", impressionData.getAuctionId());
        eventValue.put("adUnit", impressionData.getAdUnit());
        eventValue.put("Network", networkAdapterName(impressionData.getAdNetwork()));
        eventValue.put("instanceName", impressionData.getInstanceName());
        eventValue.put("instanceId", impressionData.getInstanceId());
        eventValue.put("country", impressionData.getCountry());
        eventValue.put("placement", impressionData.getPlacement());
        // Revenue is scaled to micros; for example, 0.5 becomes 500000.0, stored as a double.
        eventValue.put("valueMicros", revenue * 1E06);
        eventValue.put("precision", impressionData.getPrecision());
        eventValue.put("ab", impressionData.getAb());
        eventValue.put("segmentName", impressionData.getSegmentName());
        eventValue.put("lifetimeRevenue", impressionData.getLifetimeRevenue());
        eventValue.put("encryptedCPM", impressionData.getEncryptedCPM());
        eventValue.put("ad_type", "IS");

        Utils.log("IS 当前广告价值" + impressionData.getCountry() );
        Utils.log(impressionData.getAdUnit() + "::::==");
        //遍历Map中的内容
        for (Map.Entry<String, Object> entry :eventValue.entrySet()) {
            Utils.log("IS ARM 数据 key = " + entry.getKey() + ", value = " + entry.getValue());
        }
        // Only the exact ad unit "rewarded_video" counts as rewarded. That case also sends the
        // revenue in micros to AdCashUtils as a long truncated toward zero. Every other unit goes
        // to the interstitial event with no AdCashUtils call.
        if (impressionData.getAdUnit().equals("rewarded_video")){
            AppsflyerInit.getInstance().event(GameConfig.getActivity(), eventValue, "admob_rwd_pingback");
            AdCashUtils.adMoney((long) (revenue * 1000000));
        }else {
            AppsflyerInit.getInstance().event(GameConfig.getActivity(), eventValue, "admob_intl_pingback");
        }
    }

    /**
     * Stores the load callback and posts LOADINTERSTITIAL. The placement is logged and placed in
     * the message, but the handler's load case calls loadInterstitial without reading it.
     */
    public static void loadInterstitial(String placement, AdIsCallBack adIsCallBack) {
        Utils.log("加载IS 插页广告:" + placement);
        IronSourcCash.adIsCallBack = adIsCallBack;
        Message message = new Message();
        message.what = LOADINTERSTITIAL;
        message.obj = placement;
        handler.sendMessage(message);
    }
    /**
     * Maps an adapter name to a display label using case-sensitive substring checks in a fixed
     * order, and the first match wins. For example, a name containing both "unity" and "admob"
     * becomes "Unity"; a name that matches nothing is returned unchanged.
     */
    private static String networkAdapterName(String adapterName){
        if (adapterName.contains("unity")){
            return "Unity";
        }
        if (adapterName.contains("facebook")){
            return "Facebook";
        }
        if (adapterName.contains("applovin")){
            return "Applovin";
        }
        if (adapterName.contains("ironsource")){
            return "IronSource";
        }
        if (adapterName.contains("pangle")){
            return "Pangle";
        }
        if (adapterName.contains("vungle")){
            return "Vungle";
        }
        if (adapterName.contains("admob")){
            return "Admob";
        }
        if (adapterName.contains("tapjoy")){
            return "Tapjoy";
        }
        if (adapterName.contains("adcolony")){
            return "AdColony";
        }else{
            return adapterName;
        }
    }

    /**
     * Queries the SDK directly on the calling thread rather than through the handler.
     */
    public static boolean queryCashInterstitialAd(){
        return IronSource.isInterstitialReady();
    }

    public static boolean queryCashRewardVideoAd(){
        return IronSource.isRewardedVideoAvailable();
    }

    /**
     * Resets callBackMoney so the next impression is reported, stores the callback, then posts the
     * show with the placement as msg.obj, which the handler casts back to String.
     */
    public static void showInterstitial(String placement,AdInterstitialCallBack adInterstitialCallBacks) {
        Utils.log("展示IS 插页广告:" + placement);
        callBackMoney = false;
        IronSourcCash.adInterstitialCallBacks = adInterstitialCallBacks;
        Message message = new Message();
        message.obj = placement;
        message.what = SHOWINTERSTITIAL;
        handler.sendMessage(message);
    }

    /**
     * Same flow as showInterstitial but for rewarded video; the stored callback receives the show,
     * close, reward and show-error events.
     */
    public static void showRewdAd(String placement,AdRewardedCallBack adRewardedCallBacks) {
        Utils.log("展示IS 激励广告:" + placement);
        callBackMoney = false;
        IronSourcCash.adRewardedCallBacks = adRewardedCallBacks;
        Message message = new Message();
        message.obj = placement;
        message.what = SHOWREWD;
        handler.sendMessage(message);
    }
}
