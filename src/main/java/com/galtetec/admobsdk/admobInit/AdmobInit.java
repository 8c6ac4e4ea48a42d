/*
 * Sets up ad SDKs and keeps AdMob interstitial and rewarded ads preloaded on a timer. Callers
 * chain calls on the lazily created singleton to record ad unit ids and start IronSource, Smaato
 * and Bigo; isInit must come before isInterstitialAdId and isRewardVideoAdId, because it creates
 * the lists they append to. When MobileAds finishes initializing, the callback sets isCash, runs
 * one cashAd, arms a repeating 60-second handler message and restores today's counter through
 * loadDayNums. After that, onResume re-arms the timer and onPause cancels it, while cashAd picks
 * which loaders to run from the AdCashUtils supplier flags.
 */
package com.galtetec.admobsdk.admobInit;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.ads.mediation.adcolony.AdColonyMediationAdapter;
import com.google.ads.mediation.tapjoy.TapjoyAdapter;
import com.google.ads.mediation.tapjoy.TapjoyMediationAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.mediation.VersionInfo;
import com.galtetec.admobsdk.admobUtils.AdCashUtils;
import com.galtetec.admobsdk.admobUtils.AdmobUtils;
import com.galtetec.interactivesdk.config.GameConfig;
import com.galtetec.interactivesdk.utils.SharedPreferencesUtils;
import com.galtetec.interactivesdk.utils.Utils;
import com.galtetec.ironsourcsdk.IronSourcCash;
import com.galtetec.ironsourcsdk.IronSourcInit;
import com.galtetec.smaatosdk.SmaatoInit;

import sg.bigo.ads.BigoAdSdk;
import sg.bigo.ads.api.AdConfig;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class AdmobInit {

    /**
     * Created on first getInstance call and then reused, so all callers share the lists, flags and
     * timer below.
     */
    private static AdmobInit admobInit;
    private Activity activity;

    private List<String> interstitialAdList;
    private List<String> rewardVideoList;

    /**
     * Created by isInit and only appended to afterwards; before isInit they are null.
     */
    private List<String> isInterstitialAdList;
    private List<String> isRewardVideoList;

    private Map<String,String> idMap;

    /**
     * Caps how many ids per list one preload run uses, e.g. five interstitial ids means only the
     * first three are loaded.
     */
    private int MAXAD = 3;
    /**
     * Upper bound applied by setParallel.
     */
    private int MAXPARALLEL = 5;
    private int MINPARALLEL = 2;

    private int parallel =2;

    private final String TAG = "galtetec_ad_log";


    /**
     * Becomes true in the MobileAds completion callback; until then onResume does not arm the
     * preload timer.
     */
    private boolean isCash = false;

    private final int CASHHANDLE = 274;
    /**
     * 60 * 1000 ms, so the preload cycle repeats every 60 seconds.
     */
    private final int MAXTIME = 60*1000;
    /**
     * The no-argument Handler binds to the Looper of the thread that first calls getInstance, so
     * that thread needs one.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == CASHHANDLE){
                cashAd(GameConfig.getActivity());
                Utils.log("admob 进入定时任务");
                Log.e(TAG,"admob 进入定时任务");
                // Each handled message posts the next one, which keeps the cycle going until
                // onPause or onResume removes the pending message.
                handler.sendEmptyMessageDelayed(CASHHANDLE,MAXTIME);
            }
        }
    };



    public static AdmobInit getInstance(){
        if (admobInit == null){
            admobInit = new AdmobInit();
        }
        return admobInit;
    }

    /**
     * Replaces both IS lists, so ids added by earlier calls are dropped.
     */
    public AdmobInit isInit(String appKey){
        isRewardVideoList = new ArrayList<>();
        isInterstitialAdList = new ArrayList<>();
        IronSourcCash.Init();
        IronSourcInit.getInstance().ironSourcInit(appKey);
        return this;
    }

    public AdmobInit interstitialAdId(String ... id){
        // Replaces the list on every call, unlike the IS variants, which append.
        interstitialAdList = new ArrayList<>(id.length);
        Collections.addAll(interstitialAdList,id);
        for (int i = 0; i < interstitialAdList.size(); i++) {
            Utils.log("admob 设置的插页广告id:"+ interstitialAdList.get(i));
            Log.e(TAG,"admob 设置的插页广告id:"+ interstitialAdList.get(i));
        }
        return this;
    }

    public AdmobInit rewardVideoAdId(String ... id){
        rewardVideoList = new ArrayList<>(id.length);
        Collections.addAll(rewardVideoList,id);
        for (int i = 0; i < rewardVideoList.size(); i++) {
            Utils.log("admob 设置的激励广告id:"+ rewardVideoList.get(i));
            Log.e(TAG,"admob 设置的激励广告id:"+ rewardVideoList.get(i));
        }
        return this;
    }

    public AdmobInit isInterstitialAdId(String ... id){
        // Appends, so repeated calls accumulate ids and the log loop reprints the earlier ones
        // too.
        Collections.addAll(isInterstitialAdList,id);
        for (int i = 0; i < isInterstitialAdList.size(); i++) {
            Utils.log("IS 设置的插页广告id:"+ isInterstitialAdList.get(i));
            Log.e(TAG,"IS 设置的插页广告id:"+ isInterstitialAdList.get(i));
        }
        return this;
    }

    public AdmobInit isRewardVideoAdId(String ... id){
        Collections.addAll(isRewardVideoList,id);
        for (int i = 0; i < isRewardVideoList.size(); i++) {
            Utils.log("IS 设置的激励广告id:"+ isRewardVideoList.get(i));
            Log.e(TAG,"IS 设置的激励广告id:"+ isRewardVideoList.get(i));
        }
        return this;
    }



    private void adColonyLog(){
        AdColonyMediationAdapter adapter = new AdColonyMediationAdapter();
        VersionInfo versionInfo = adapter.getVersionInfo();
        VersionInfo sdkVersionInfo = adapter.getSDKVersionInfo();
        // The micro part is zero-padded to three digits, e.g. micro 5 prints as "005".
        Utils.log(String.format("Adapter version: %d.%d.%03d", versionInfo.getMajorVersion(), versionInfo.getMinorVersion(), versionInfo.getMicroVersion()));
        Utils.log(String.format("SDK version: %d.%d.%d", sdkVersionInfo.getMajorVersion(), sdkVersionInfo.getMinorVersion(), sdkVersionInfo.getMicroVersion()));
    }


    private void buildTapjoyRequest() {
        Bundle extras =
                new TapjoyAdapter.TapjoyExtrasBundleBuilder()
                        .setDebug(true)
                        .build();
        new AdRequest.Builder().addNetworkExtrasBundle(TapjoyAdapter.class, extras).build();
    }

    private void tapjoyLog(){
        TapjoyMediationAdapter adapter = new TapjoyMediationAdapter();
        VersionInfo versionInfo = adapter.getVersionInfo();
        VersionInfo sdkVersionInfo = adapter.getSDKVersionInfo();
        // Splits micro into two fields, e.g. micro 1203 prints as "12.3".
        Utils.log(String.format("Adapter version: %d.%d.%d.%d", versionInfo.getMajorVersion(), versionInfo.getMinorVersion(), versionInfo.getMicroVersion() / 100, versionInfo.getMicroVersion() % 100));
        Utils.log(String.format("SDK version: %d.%d.%d", sdkVersionInfo.getMajorVersion(), sdkVersionInfo.getMinorVersion(), sdkVersionInfo.getMicroVersion()));
    }


    /**
     * Uses the default time zone, so the key changes at local midnight; the result serves as a
     * per-day SharedPreferences key.
     */
    public static String getDate(){
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        Date date = new Date(System.currentTimeMillis());
        return format.format(date);
    }

    /**
     * A missing key returns the "nil" default, which marks the first call of the day: the counter
     * and the five TOP keys are reset. On later calls the stored string is parsed, which throws
     * NumberFormatException if it is not numeric.
     */
    private static void loadDayNums(){
        String day = getDate();
        String value = (String) SharedPreferencesUtils.getParam(GameConfig.getActivity(),day,"nil");
        if (value.equals("nil")){
            AdCashUtils.setNums(0.0);
            SharedPreferencesUtils.setParam(GameConfig.getActivity(),ConfigureClass.TOP10,"0");
            SharedPreferencesUtils.setParam(GameConfig.getActivity(),ConfigureClass.TOP20,"0");
            SharedPreferencesUtils.setParam(GameConfig.getActivity(),ConfigureClass.TOP30,"0");
            SharedPreferencesUtils.setParam(GameConfig.getActivity(),ConfigureClass.TOP40,"0");
            SharedPreferencesUtils.setParam(GameConfig.getActivity(),ConfigureClass.TOP50,"0");
            // Writing "0" under today's key makes later calls on the same day take the parse
            // branch instead of resetting again.
            SharedPreferencesUtils.setParam(GameConfig.getActivity(),day,"0");
        }else {
            AdCashUtils.setNums(Double.parseDouble(value));
        }
    }


    /**
     * Returns at once; the ad work below runs later, when MobileAds calls the listener.
     */
    public AdmobInit admobInit(){
        MobileAds.initialize(GameConfig.getActivity(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Map<String,AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                for (String adapterClass: statusMap.keySet()){
                    AdapterStatus status = statusMap.get(adapterClass);
                    Utils.log(String.format(
                            "中介组  name: %s, Description: %s, Latency: %d",
                            adapterClass, status.getDescription(), status.getLatency()));
                    Log.e(TAG,String.format(
                            "中介组  name: %s, Description: %s, Latency: %d",
                            adapterClass, status.getDescription(), status.getLatency()));
                }
                adColonyLog();
                tapjoyLog();
                // Must be set before onResume, which arms the timer only when isCash is true.
                isCash = true;
                // Preloads immediately; onResume then schedules the next run 60 seconds later.
                cashAd(GameConfig.getActivity());
                onResume(GameConfig.getActivity());
                loadDayNums();
            }
        });
        return this;
    }


    public int getParallel() {
        return parallel;
    }

    public AdmobInit setParallel(int parallel) {
        // Clamped only from above, e.g. 8 is stored as 5, but the log prints the argument as
        // passed (8).
        this.parallel = parallel<=MAXPARALLEL?parallel:MAXPARALLEL;
        Utils.log("admob 并行数量"+parallel);
        Log.e(TAG,"admob 并行数量"+parallel);
        return this;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    private void cashAdmobInterstitialAd(){
        // Loads the first min(size, MAXAD) ids in list order.
        for (int i = 0; i < interstitialAdList.size() && i<MAXAD ; i++) {
            AdmobUtils.loadInterstitialAd(interstitialAdList.get(i));
        }
    }

    private void cashIsInterstitialAd(){
        // Uses the first entry of interstitialAdList through AdmobUtils; a null or empty list
        // makes this a no-op.
        if (interstitialAdList == null || interstitialAdList.size()==0){
            return;
        }
        AdmobUtils.loadInterstitialAd(interstitialAdList.get(0));
    }

    private void cashAdmobRewarded(){
        for (int i = 0; i < rewardVideoList.size() && i<MAXAD ; i++) {
            AdmobUtils.loadRewardedVideoAd(rewardVideoList.get(i));
        }
    }

    private void cashAd(Activity activity){
        // Null lists are replaced with empty ones so the loaders below do nothing, instead of
        // throwing, when no ids were set.
        if (interstitialAdList == null){
            interstitialAdList = new ArrayList<>();
        }
        if (rewardVideoList == null){
            rewardVideoList = new ArrayList<>();
        }
        // The AdMob rewarded preload runs only when AdCashUtils reports false for the reward
        // supplier.
        if (!AdCashUtils.isAdRewardSupplier()){
            Utils.log("定时任务执行缓存admob激励广告");
            //缓存Admob 激励广告
            cashAdmobRewarded();
        }

        // Exactly one interstitial path runs per call: a single id when the flag is set, otherwise
        // up to MAXAD ids.
        if (AdCashUtils.isAdInterstitialSupplier()){
            Utils.log("定时任务执行缓存IS插页广告");
            //缓存IS插页广告
            cashIsInterstitialAd();
        }else {
            Utils.log("定时任务执行缓存Admob插页广告");
            //缓存Admob插页广告
            cashAdmobInterstitialAd();
        }

    }



    public void onResume(Activity activity){
        if (isCash){
            setActivity(activity);
            // Clearing first leaves one pending message, so repeated resumes do not stack timers
            // and speed up the cycle.
            handler.removeMessages(CASHHANDLE);
            handler.sendEmptyMessageDelayed(CASHHANDLE,MAXTIME);
        }else {
            Utils.log("跳过加载");
        }
        IronSourcInit.getInstance().onResume();
    }

    public void onPause(Activity activity){
        // Cancels the cycle whether or not isCash is set; IronSource is paused either way.
        handler.removeMessages(CASHHANDLE);
        setActivity(activity);
        IronSourcInit.getInstance().onPause();
    }


    /**
     * Returns the field itself, not a copy, so changes made by a caller affect later preloads; it
     * can be null if no ids were set.
     */
    public List<String> getInterstitialAdList() {
        return interstitialAdList;
    }

    public List<String> getRewardVideoList() {
        return rewardVideoList;
    }

    public List<String> getIsInterstitialAdList() {
        return isInterstitialAdList;
    }

    public List<String> getIsRewardVideoList() {
        return isRewardVideoList;
    }

    public boolean isCash() {
        return isCash;
    }

    public AdmobInit smaatoInit(Application application,String id){
        SmaatoInit.getInstance().init(id,application);
        return this;
    }

    public AdmobInit bigoAdSdkInit(String appId){
        // Uses GameConfig's activity as the context, not the activity stored in this class.
        BigoAdSdk.initialize(GameConfig.getActivity(), new AdConfig.Builder().setAppId(appId).build());
        return this;
    }
}
