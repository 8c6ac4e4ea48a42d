/*
 * Loads, caches and shows Google Mobile Ads interstitial and rewarded ads, with IronSourcCash as a
 * second source that static supplier flags select for each ad type. The public load, show and
 * banner-close methods only post messages to a handler on the activity's main looper, which calls
 * the private load and show routines; the query methods run on the caller's thread. Loaded AdMob
 * ads go into one static list per ad type, stored under the AdMob id, topped up to AdmobInit's
 * parallel count, taken from the front on each show and refilled after dismissal. Load failures
 * and readiness misses raise per-source error counters. Once a counter reaches its threshold, and
 * at least 180 seconds have passed since the last switch, the flag flips and an AppsFlyer event is
 * sent. Paid-event values go to AppsFlyer, and rewarded values also add to a running total that is
 * passed to StrategyMoney.
 */
package com.galtetec.admobsdk.admobUtils;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.galtetec.admobsdk.admobInit.AdmobInit;
import com.galtetec.admobsdk.admobInit.ConfigureClass;
import com.galtetec.admobsdk.callBack.AdBannerCallBack;
import com.galtetec.admobsdk.callBack.AdInterstitialCallBack;
import com.galtetec.admobsdk.callBack.AdIsCallBack;
import com.galtetec.admobsdk.callBack.AdRewardedCallBack;
import com.galtetec.appsflyersdk.init.AppsflyerInit;
import com.galtetec.interactivesdk.config.GameConfig;
import com.galtetec.interactivesdk.utils.Utils;
import com.galtetec.ironsourcsdk.IronSourcCash;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdCashUtils {
    private static final String TAG = "galtetec_ad_log";
    /**
     * Banner container; shutDownBannerAD removes its children and hides it, and does nothing while
     * this is null.
     */
    public static RelativeLayout relativeLayout;

    /**
     * AppsFlyer event names that adError uses when an AdMob rewarded or interstitial load fails.
     */
    private static final String RewardERROR = "admob_rwd_loaderror";
    private static final String InterstitialERROR = "admob intl_loaderror";
    /**
     * Set by the paid-event listeners. The interstitial and rewarded flags are cleared just before
     * each show, and the dismiss handlers send a zero-value event when the flag is still false.
     */
    private static boolean banner_paid = false;
    private static boolean interstitial_paid = false;
    private static boolean rewarded_paid = false;

    /**
     * Id and callback of the most recent AdMob interstitial show. The dismiss handler reads these
     * statics rather than the values captured when it was created, so a second show before
     * dismissal changes which id is reloaded and which callback gets onClose.
     */
    private static String interstitialAdid;
    private static AdInterstitialCallBack interstitialCallBack;

    //切换广告平台
    private static boolean AD_INTERSTITIAL_SUPPLIER = false;
    /**
     * Rewarded counterpart of the interstitial flag above. When true, loads and queries go through
     * IronSourcCash, and shows use IronSourcCash only when no AdMob ad is cached for the id; when
     * false, only AdMob is used.
     */
    private static boolean AD_REWARD_SUPPLIER = false;
    /**
     * Multiplier in both switch thresholds: switchNum × parallel count × number of ids configured
     * for the source in use.
     */
    private static int switchNum = 2;//平台切换错误次数标准

    /**
     * Net rewarded error count for AdMob: each load failure adds one and each success subtracts
     * one, with a floor of zero. Only rewardSwitch resets it, on a flip; setRewAd sets it to 999.
     */
    private static int admobRewardedErrorNum = 0;//平台错误次数
    /**
     * IronSourcCash rewarded readiness misses minus hits, floored at zero; rewardedTimeSwitch
     * below holds the millisecond time of the last flip.
     */
    private static int isRewardedErrorNum = 0;
    private static long rewardedTimeSwitch = 0;//上次切换时间

    /**
     * Interstitial counters follow the same rules; interstitialSwitch zeroes both of them on
     * either flip.
     */
    private static int admobInterstitialErrorNum = 0;//平台错误次数
    private static int isInterstitialErrorNum = 0;
    private static long interstitialTimeSwitch = 0;//上次切换时间

    private static String defIsInterstitial = "DEFINTERSITIAL";
    private static String defIsReward = "DEFREWARD";

    /**
     * One list per ad type, shared by every id. Each successful load appends to it and stores this
     * same list under the loading id in the map below, and the number of loads to request is taken
     * from its size.
     */
    private static List<InterstitialAd> interstitialAdList;
    private static List<RewardedAd> rewardedAdList;

    private static Map<String, List<InterstitialAd>> interstitialAdMap;
    private static Map<String, List<RewardedAd>> rewardedAdMap;


    /**
     * Message codes for the handler; the only requirement on their values is that they differ from
     * each other.
     */
    private static final int LOADREWD = 18;
    private static final int SHOWREWD = 17;
    private static final int LOADINTERSTITIAL = 20;
    private static final int SHOWINTERSTITIAL = 19;
    private static final int SHUTDOWNBANNER = 22;
    private static final int SHOWBANNER = 21;

    /**
     * Window in milliseconds in which adOnClickTime turns down a repeat request for the same key.
     */
    private static final int ONCLICKTIME = 10000;

    //interstitial互相对应
    private static Map<String, String> interstitialCorresponding;

    /**
     * Last accepted time for each key used by adOnClickTime; created lazily on its first call.
     */
    private static HashMap<String, Long> timelist = null;


    /**
     * Running total that adMoney builds from rewarded paid-event values.
     */
    public static double getNums() {
        return nums;
    }

    public static void setNums(double nums) {
        AdCashUtils.nums = nums;
    }

    /**
     * True while rewarded ads prefer the IronSourcCash path; rewardSwitch changes it, and setRewAd
     * sets it directly.
     */
    public static boolean isAdRewardSupplier() {
        return AD_REWARD_SUPPLIER;
    }

    public static boolean isAdInterstitialSupplier() {
        return AD_INTERSTITIAL_SUPPLIER;
    }

    //reward互相对应
    private static Map<String, String> rewardCorresponding;
    /**
     * Created when the class initialises, on the main looper of GameConfig's activity, so that
     * activity must already be available by then. Every queued load and show runs here, one at a
     * time and in posting order, on the main thread.
     */
    private static Handler handler = new Handler(GameConfig.getActivity().getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case LOADREWD: {
                    // The message object is the AdMob id; the string concatenation turns a null
                    // object into the text "null" instead of throwing.
                    loadRewardedVideo("" + msg.obj);
                }
                break;
                case SHOWREWD: {
                    // Show messages carry a ShowAdBean that holds the id and the callback for that
                    // ad type.
                    ShowAdBean adBean = (ShowAdBean) msg.obj;
                    showRewardedVideo(adBean.getAd_id(), adBean.getAdRewardedCallBack());
                }
                break;
                case LOADINTERSTITIAL: {
                    loadInterstitial("" + msg.obj);
                }
                break;
                case SHOWINTERSTITIAL: {
                    ShowAdBean adBean = (ShowAdBean) msg.obj;
                    showInterstitial(adBean.getAd_id(), adBean.getAdInterstitialCallBack());
                }
                break;
                case SHOWBANNER: {
                    ShowAdBean adBean = (ShowAdBean) msg.obj;
                }
                break;
                case SHUTDOWNBANNER: {
                    // Clearing the banner has to happen here because view changes need the main
                    // thread.
                    shutDownBannerAD();
                }
                break;
            }
        }
    };


    private static void adError(String errorEventName, String code, String message, String domain, String cause, String responseInfo) {
        // Sends one AppsFlyer event named errorEventName with the load error's fields, which the
        // callers have already turned into strings.
        Map<String, Object> values = new HashMap<>();
        values.put("code", code);
        values.put("message", message);
        values.put("domain", domain);
        values.put("cause", cause);
        values.put("responseInfo", responseInfo);
        AppsflyerInit.getInstance().event(GameConfig.getActivity(), values, errorEventName);
    }

    //记录总金额
    private static double nums = 0;

    public static void adMoney(double valueMicros) {
        // Adds to the static total and passes the new total, with ConfigureClass.TOP50, to
        // StrategyMoney. Only rewarded paid values arrive here, as micro-units parsed by
        // appsflyerAdValue, so a 0.012 USD payout adds 12000.
        nums += valueMicros;
        StrategyMoney.StrategyMoney(nums, ConfigureClass.TOP50);
    }

    //记录广告点击时间
    private static boolean adOnClickTime(String key) {
        // Per-key throttle. It returns true and records the time when the key is new or when more
        // than ONCLICKTIME ms have passed; otherwise it returns false and keeps the old time.
        // Example: calls at 0, 4000 and 10001 ms return true, false, true.
        if (timelist == null) {
            timelist = new HashMap<String, Long>();
        }
        if (timelist.get(key) == null) {
            timelist.put(key, System.currentTimeMillis());
            return true;
        } else {
            long time = timelist.get(key);
            if (System.currentTimeMillis() - time > ONCLICKTIME) {
                timelist.put(key, System.currentTimeMillis());
                return true;
            }
        }
        return false;
    }


    //admob广告展示
    private static void admobShowInterstitial(String ad_id, AdInterstitialCallBack adInterstitialCallBack) {
        // Shows the oldest cached AdMob interstitial for the id, or reports a miss and requests a
        // throttled reload.
        Utils.log("admob  触发插页广告 id：" + ad_id);
        Log.e(TAG, "admob 展示插页");
        interstitialAdid = ad_id;
        interstitialCallBack = adInterstitialCallBack;
        // The same empty-cache test appears in showInterstitial and queryAdmobCashInterstitialAd:
        // no map yet, no entry for the id, or an empty list.
        if (interstitialAdMap == null || interstitialAdMap.get(ad_id) == null || interstitialAdMap.get(ad_id).size() == 0) {
            Utils.log("admob 未找插页广告");
            // The caller is notified on every miss, while reloading is throttled per AdMob id
            // through adOnClickTime.
            interstitialCallBack.onAdError("admob 未找广告");
            Log.e(TAG, "admob 未找插页广告");

            if (adOnClickTime(ad_id)) {
                Utils.log("admob   未找插页 触发缓存");
                Log.e(TAG, "admob 未找插页 触发缓存");
                loadInterstitialAd(ad_id);
            } else {
                Utils.log("admob 未找到插页 重复点击");
                Log.e(TAG, "admob 未找到插页 重复点击");
            }
        } else {
            // Cleared before showing, so that only a paid event from this show prevents the
            // zero-value fallback at dismissal.
            interstitial_paid = false;
            Utils.log("admob 触发插页广告");
            // Takes index 0. The entry is removed right after show() returns, whether or not the
            // show later fails, so no cached ad is shown twice.
            InterstitialAd interstitialAd = interstitialAdMap.get(ad_id).get(0);
            interstitialAdValue(interstitialAd);
            // Read before showing, so the dismiss handler can report the adapter name in its log
            // and in any fallback value event.
            String mediationAdapterName = interstitialAd.getResponseInfo().getMediationAdapterClassName();
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    // Show failures go to the caller's onShowAdError; nothing is reloaded on this
                    // path.
                    adInterstitialCallBack.onShowAdError(adError.getMessage());
                    Utils.log("admob 插页展示错误" + adError.getMessage());
                    Log.e(TAG, "admob 插页展示错误" + adError.getMessage());
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    Log.d("TAG", "admob The ad was shown.");
                    Log.e(TAG, "admob 插页展示");
                    adInterstitialCallBack.onShow();
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    // Queues a refill for the stored id as soon as the ad is closed, before the
                    // caller's onClose.
                    loadInterstitialAd(interstitialAdid);
                    interstitialCallBack.onClose();
                    Log.e(TAG, "admob 插页关闭");
                    Utils.log("admob 插页中介为：" + mediationAdapterName);
                    // No paid event arrived for this show, so a USD value of "0" with a fixed
                    // precision string is sent under the interstitial event name.
                    if (!interstitial_paid) {
                        appsflyerAdValue("USD", "99", "0", interstitial_eventname, mediationAdapterName);
                    }
                }
            });
            interstitialAd.show(GameConfig.getActivity());
            interstitialAdMap.get(ad_id).remove(0);
            Utils.log("admob 触发插页广告完成");
        }

    }


    //AppsFlyer回传广告价值
    private static void appsflyerAdValue(String currencyCode, String precisionType, String valueMicros, String event_name, String mediationAdapterName) {
        // Sends one AppsFlyer value event with the network name normalised by networkAdapterName
        // and ad_type fixed to Admob. Only rewarded events also feed adMoney, where
        // Double.parseDouble turns a string such as "12000" into 12000.0; the "0" fallback adds
        // nothing.
        Map<String, Object> values = new HashMap<>();
        values.put("currencyCode", currencyCode);
        values.put("precisionType", precisionType);
        values.put("valueMicros", valueMicros);
        values.put("Network", networkAdapterName(mediationAdapterName));
        values.put("ad_type", "Admob");
        AppsflyerInit.getInstance().event(GameConfig.getActivity(), values, event_name);
        if (event_name.equals(AdCashUtils.rewarded_eventname)) {
            adMoney(Double.parseDouble(valueMicros));
        }
        Utils.log("广告价值回传" + currencyCode + "::::" + precisionType + "::::" + valueMicros + "::::: 事件名字：" + event_name + "::::: 中介组为" + networkAdapterName(mediationAdapterName));
    }

    //AppsFlyer打点
    private static void appsflyerEvent(String eventName) {
        // Sends an event with an empty value map; the switch routines use it to record each
        // supplier flip.
        HashMap<String, Object> eventValue = new HashMap<String, Object>();
        AppsflyerInit.getInstance().event(GameConfig.getActivity(), eventValue, eventName);
        Utils.log("af 打点 事件名为:" + eventName);
    }

    //banner广告价值
    private static final String banner_eventname = "admob_banner_pingback";

    private static void bannerValue(AdView adView) {
        // Registers a paid listener on the banner that sets banner_paid and reports the value
        // under banner_eventname.
        adView.setOnPaidEventListener(new OnPaidEventListener() {
            @Override
            public void onPaidEvent(@NonNull AdValue adValue) {
                banner_paid = true;
                appsflyerAdValue("" + adValue.getCurrencyCode(), "" + adValue.getPrecisionType(), "" + adValue.getValueMicros(), banner_eventname, adView.getResponseInfo().getMediationAdapterClassName());
            }
        });
    }


    //插页广告价值
    private static final String interstitial_eventname = "admob_intl_pingback";

    private static void interstitialAdValue(InterstitialAd interstitialAd) {
        // The listener stays attached to this ad object, so a paid event for it reports under the
        // interstitial event name and sets interstitial_paid.
        interstitialAd.setOnPaidEventListener(new OnPaidEventListener() {
            @Override
            public void onPaidEvent(@NonNull AdValue adValue) {
                interstitial_paid = true;
                appsflyerAdValue("" + adValue.getCurrencyCode(), "" + adValue.getPrecisionType(), "" + adValue.getValueMicros(), interstitial_eventname, interstitialAd.getResponseInfo().getMediationAdapterClassName());
            }
        });
    }

    //激励广告价值
    private static final String rewarded_eventname = "admob_rwd_pingback";

    private static void rewardedVideoValue(RewardedAd rewardedAd) {
        // Registered before each rewarded show; the flag it sets controls the zero-value fallback
        // in the dismiss handler.
        rewardedAd.setOnPaidEventListener(new OnPaidEventListener() {
            @Override
            public void onPaidEvent(@NonNull AdValue adValue) {
                rewarded_paid = true;
                appsflyerAdValue("" + adValue.getCurrencyCode(), "" + adValue.getPrecisionType(), "" + adValue.getValueMicros(), rewarded_eventname, rewardedAd.getResponseInfo().getMediationAdapterClassName());
            }
        });
    }

    //互相对应插页
    private static void interstitialCorresponding() {
        // Pairs the i-th AdMob id with the i-th IronSourcCash id. When the second list is shorter,
        // the index error is caught and its last entry is reused, or DefaultInterstitial if it is
        // empty. Example: A, B, C with X, Y gives A→X, B→Y, C→Y. The map is built only once, so
        // later list changes are not picked up.
        if (AdCashUtils.interstitialCorresponding == null) {
            AdCashUtils.interstitialCorresponding = new HashMap<String, String>();
            List<String> admobList = AdmobInit.getInstance().getInterstitialAdList();
            List<String> isList = AdmobInit.getInstance().getIsInterstitialAdList();
            for (int i = 0; i < admobList.size(); i++) {
                try {
                    if (isList != null && isList.get(i) != null) {
                        AdCashUtils.interstitialCorresponding.put(admobList.get(i), isList.get(i));
                    } else {
                        AdCashUtils.interstitialCorresponding.put(admobList.get(i), "DefaultInterstitial");
                    }
                } catch (Exception e) {
                    if (isList.size() == 0) {
                        AdCashUtils.interstitialCorresponding.put(admobList.get(i), "DefaultInterstitial");
                    } else {
                        AdCashUtils.interstitialCorresponding.put(admobList.get(i), isList.get(isList.size() - 1));
                    }
                }

            }
        }
    }

    //互相对应激励
    private static void rewardCorresponding() {
        // Same pairing for rewarded ids, with DefaultRewardedVideo as the fallback name.
        if (AdCashUtils.rewardCorresponding == null) {
            AdCashUtils.rewardCorresponding = new HashMap<String, String>();
            List<String> admobList = AdmobInit.getInstance().getRewardVideoList();
            List<String> isList = AdmobInit.getInstance().getIsRewardVideoList();
            for (int i = 0; i < admobList.size(); i++) {
                try {
                    if (isList != null && isList.get(i) != null) {
                        AdCashUtils.rewardCorresponding.put(admobList.get(i), isList.get(i));
                    } else {
                        AdCashUtils.rewardCorresponding.put(admobList.get(i), "DefaultRewardedVideo");
                    }
                } catch (Exception e) {
                    if (isList.size() == 0) {
                        AdCashUtils.rewardCorresponding.put(admobList.get(i), "DefaultRewardedVideo");
                    } else {
                        AdCashUtils.rewardCorresponding.put(admobList.get(i), isList.get(isList.size() - 1));
                    }
                }
            }
        }
    }


    //自动切换
    public static void setRewAd(boolean isAd) {
        // Sets the rewarded flag directly, sets the AdMob error count to 999 and then runs
        // rewardSwitch, whose own 180-second window and thresholds decide whether the flag changes
        // again.
        AD_REWARD_SUPPLIER = isAd;
        admobRewardedErrorNum = 999;
        rewardSwitch();
    }


    public static void setintAd(boolean isAd) {
        // Interstitial counterpart of setRewAd; interstitialSwitch then applies its window and
        // thresholds.
        AD_INTERSTITIAL_SUPPLIER = isAd;
        admobInterstitialErrorNum = 999;
        interstitialSwitch();
    }


    //激励切换
    private static void rewardSwitch() {
        Utils.log("admob激励错误次数" + admobRewardedErrorNum + ":::::" + " IS激励未查询到次数" + isRewardedErrorNum);
        // Blocks any flip within 180000 ms of the last one; the counters keep counting during that
        // time.
        if (System.currentTimeMillis() - rewardedTimeSwitch < 180000) {
            Utils.log("未到切换时间");
        } else {
            // An empty id list counts as one, so the list size never zeroes the threshold.
            // Example: switchNum 2, parallel 3 and two AdMob ids give 2 × 3 × 2 = 12 net failures
            // before switching away from AdMob.
            int admobRWDNum = AdmobInit.getInstance().getRewardVideoList().size() == 0 ? 1 : AdmobInit.getInstance().getRewardVideoList().size();
            int isRWDNum = AdmobInit.getInstance().getIsRewardVideoList().size() == 0 ? 1 : AdmobInit.getInstance().getIsRewardVideoList().size();
            // Only the counter of the source in use can cause a flip. A flip zeroes that counter,
            // records the time and sends an AppsFlyer event.
            if (admobRewardedErrorNum >= switchNum * AdmobInit.getInstance().getParallel() * admobRWDNum && !AD_REWARD_SUPPLIER) {
                Utils.log("admob 激励切换为IS广告平台 ");
                AD_REWARD_SUPPLIER = true;
                admobRewardedErrorNum = 0;
                rewardedTimeSwitch = System.currentTimeMillis();
                appsflyerEvent("admob_is_rwd");
            } else if (isRewardedErrorNum >= switchNum * isRWDNum * AdmobInit.getInstance().getParallel() && AD_REWARD_SUPPLIER) {
                Utils.log("IS激励切换为admob广告平台");
                AD_REWARD_SUPPLIER = false;
                isRewardedErrorNum = 0;
                rewardedTimeSwitch = System.currentTimeMillis();
                appsflyerEvent("is_admob_rwd");
            }
        }
    }


    public static void interstitialSwitch() {
        Utils.log("admob插页错误次数" + admobInterstitialErrorNum + ":::: IS 插页未查询到次数" + isInterstitialErrorNum);
        if (System.currentTimeMillis() - interstitialTimeSwitch < 180000) {
            Utils.log("未到切换时间");
        } else {
            // Same threshold calculation as rewardSwitch, using the interstitial id lists.
            int admobISTITNum = AdmobInit.getInstance().getInterstitialAdList().size() == 0 ? 1 : AdmobInit.getInstance().getInterstitialAdList().size();
            int isISTNum = AdmobInit.getInstance().getIsInterstitialAdList().size() == 0 ? 1 : AdmobInit.getInstance().getIsInterstitialAdList().size();
            if (admobInterstitialErrorNum >= switchNum * AdmobInit.getInstance().getParallel() * admobISTITNum && !AD_INTERSTITIAL_SUPPLIER) {
                Utils.log("admob插页切换IS广告平台");
                AD_INTERSTITIAL_SUPPLIER = true;
                // Unlike rewardSwitch, both interstitial counters are zeroed on either flip, so
                // the new source starts from zero.
                admobInterstitialErrorNum = 0;
                isInterstitialErrorNum = 0;
                interstitialTimeSwitch = System.currentTimeMillis();
                appsflyerEvent("admob_is_intl");
            } else if (isInterstitialErrorNum >= switchNum * isISTNum * AdmobInit.getInstance().getParallel() && AD_INTERSTITIAL_SUPPLIER) {
                Utils.log("IS插页切换Admob广告平台");
                AD_INTERSTITIAL_SUPPLIER = false;
                isInterstitialErrorNum = 0;
                admobInterstitialErrorNum = 0;
                interstitialTimeSwitch = System.currentTimeMillis();
                appsflyerEvent("is_admob_intl");
            }
        }
    }


    //admob激励视频加载
    private static void loadAdmobRewardedVideo(String reward_id) {
        // Requests parallel minus cached-count rewarded ads for the id, all on the shared list.
        Utils.log("admob 进入缓存激励视频 缓存id" + reward_id);
        Log.e(TAG, "admob 加载激励广告");
        if (rewardedAdMap == null) {
            rewardedAdMap = new HashMap<>();
        }
        if (rewardedAdList == null) {
            rewardedAdList = new ArrayList<>();
        }
        // Tops the shared list up to the parallel count: with parallel 3 and one cached ad, two
        // loads are started; with three or more cached, the loop does not run.
        int incrementing = AdmobInit.getInstance().getParallel() - rewardedAdList.size();
        Utils.log("admob 当前激励数组长度" + rewardedAdList.size());
        for (int i = 0; i < incrementing; i++) {
            AdRequest adRequest = new AdRequest.Builder().build();
            RewardedAd.load(GameConfig.getActivity(), reward_id, adRequest, new RewardedAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    // Handle the error.
                    Utils.log("admob 激励缓存失败" + loadAdError.getMessage() + "::::::" + loadAdError.getCode());
                    Log.e(TAG, "admob 加载激励失败 失败原因：" + loadAdError.getMessage());
                    // Each failed request is reported to AppsFlyer and counted once, and the
                    // switch check runs right away.
                    AdCashUtils.adError(RewardERROR, "" + loadAdError.getCode(), loadAdError.getMessage(), loadAdError.getDomain(), "" + loadAdError.getCause(), "" + loadAdError.getResponseInfo());
                    admobRewardedErrorNum++;
                    rewardSwitch();
                }

                @Override
                public void onAdLoaded(@NonNull RewardedAd ad) {
                    // A success cancels out one earlier failure, floored at zero, so only net
                    // failures move toward the switch threshold.
                    admobRewardedErrorNum--;
                    if (admobRewardedErrorNum < 0) {
                        admobRewardedErrorNum = 0;
                    }
                    rewardedAdList.add(ad);
                    // Stores the shared list under this id, so the map entry and rewardedAdList
                    // are the same object.
                    rewardedAdMap.put(reward_id, rewardedAdList);
                    Utils.log("admob 激励成功" + rewardedAdMap.get(reward_id).size());
                    Log.e(TAG, "admob 加载激励成功");
                }
            });
        }
    }

    //IS激励视频加载
    private static void loadIsRewardedVideo(String reward_id) {
        Utils.log("加载IS激励广告");
        // The IronSourcCash path only checks readiness and adjusts the error count here; this
        // method starts no load request.
        if (IronSourcCash.queryCashRewardVideoAd()) {
            Utils.log("IS激励广告可以播放");
            isRewardedErrorNum--;
            if (isRewardedErrorNum < 0) {
                isRewardedErrorNum = 0;
            }
        } else {
            isRewardedErrorNum++;
            rewardSwitch();
            Utils.log("IS激励广告不可以播放");
        }
    }

    //激励视频展示
    private static void showRewardedVideo(String ad_id, AdRewardedCallBack adRewardedCallBack) {
        Utils.log(" 开始展示激励广告 ：：： 标识" + AD_REWARD_SUPPLIER);
        // The pairing map must exist before either show path runs, because showIsRewardedVideo
        // reads it.
        if (rewardCorresponding == null) {
            rewardCorresponding();
        }
        // Even with the IronSourcCash flag set, a cached AdMob ad for this id is used first.
        if (AD_REWARD_SUPPLIER) {
            if (rewardedAdMap == null || rewardedAdMap.get(ad_id) == null || rewardedAdMap.get(ad_id).size() == 0) {
                showIsRewardedVideo(ad_id, adRewardedCallBack);
            } else {
                showAdmobRewardedVideo(ad_id, adRewardedCallBack);
            }
        } else {
            showAdmobRewardedVideo(ad_id, adRewardedCallBack);
        }
    }


    //IS激励广告展示
    private static void showIsRewardedVideo(String ad_id, AdRewardedCallBack adRewardedCallBack) {
        Utils.log("IS 开始展示广告");
        // Maps the AdMob id to its paired IronSourcCash id; an id missing from the pairing gives
        // null.
        String rewardId = rewardCorresponding.get(ad_id);
        Utils.log("IS 展示激励id:" + rewardId);
        if (IronSourcCash.queryCashRewardVideoAd()) {
            Utils.log("IS 查询广告到广告并开始展示广告");
            IronSourcCash.showRewdAd(rewardId, adRewardedCallBack);
        } else {
            // The caller is told of every miss. The reload is throttled on the paired id but
            // requested with the AdMob id, which loadRewardedVideo maps again.
            adRewardedCallBack.onAdError("广告未缓存好");
            if (adOnClickTime(rewardId)) {
                Utils.log("IS未查询到激励");
                Log.e(TAG, "IS未查询到激励");
                loadRewardedVideoAd(ad_id);
            } else {
                Utils.log("IS未查询到激励 重复点击");
                Log.e(TAG, "IS未查询到激励 重复点击");
            }
        }
    }


    //admob广告展示
    private static void showAdmobRewardedVideo(String ad_id, AdRewardedCallBack adRewardedCallBack) {
        Utils.log("admob 触发激励广告 id：" + ad_id);
        Log.e(TAG, "admob 展示激励成功");
        // Empty cache: the caller gets onAdError, then at most one reload for this id is queued
        // per ONCLICKTIME.
        if (rewardedAdMap == null || rewardedAdMap.get(ad_id) == null || rewardedAdMap.get(ad_id).size() == 0) {
            Utils.log("admob 未找到激励 或者激励失败");
            Log.e(TAG, "admob 未找到激励或者激励失败");
            adRewardedCallBack.onAdError("未找到缓存广告");
            if (adOnClickTime(ad_id)) {
                Utils.log("admob 未找到激励 触发缓存");
                Log.e(TAG, "admob 未找到激励 触发缓存");
                loadRewardedVideoAd(ad_id);
            } else {
                Utils.log("admob 未找到激励 重复点击");
                Log.e(TAG, "admob 未找到激励 重复点击");
            }
        } else {
            rewarded_paid = false;
            // Takes the oldest cached ad. Like the interstitial path, it is removed right after
            // show() returns.
            RewardedAd rewardedAd = rewardedAdMap.get(ad_id).get(0);
            rewardedVideoValue(rewardedAd);
            String mediationAdapterName = rewardedAd.getResponseInfo().getMediationAdapterClassName();
            rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    Utils.log("admob 激励展示失败:" + adError.getMessage());
                    Log.e(TAG, "admob 激励展示失败:" + adError.getMessage());
                    // Show failures go to the caller's onShowError and queue no reload.
                    adRewardedCallBack.onShowError(adError.getMessage());
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    adRewardedCallBack.onShow();
                    Log.e(TAG, "admob 激励展示成功");
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    adRewardedCallBack.onClose();
                    // Queues a refill for the same id once the ad is closed.
                    loadRewardedVideoAd(ad_id);
                    Utils.log("admob 激励中介为：" + mediationAdapterName);
                    Log.e(TAG, "admob 激励关闭");
                    // No paid event since this show, so a zero value is sent under the rewarded
                    // event name; adMoney then adds 0.
                    if (!rewarded_paid) {
                        appsflyerAdValue("USD", "99", "0", rewarded_eventname, mediationAdapterName);
                    }
                }
            });
            rewardedAd.show(GameConfig.getActivity(), new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    // onReward comes only from the earned-reward listener passed to show(),
                    // separately from the full-screen callbacks.
                    adRewardedCallBack.onReward();
                    Log.e(TAG, "admob 激励成功");
                }
            });
            rewardedAdMap.get(ad_id).remove(0);
            Utils.log(" admob 激励广告" + rewardedAdMap.get(ad_id).size() + "缓存长度");
        }
    }


    //加载激励广告
    private static void loadRewardedVideo(String ad_id) {
        // Builds the pairing map on first use only; later calls return at once because of its null
        // check.
        rewardCorresponding();
        Utils.log("缓存激励：：： 标识" + AD_REWARD_SUPPLIER);
        if (AD_REWARD_SUPPLIER) {
            // The IronSourcCash branch gets the paired id, while the AdMob branch loads the
            // original id.
            String rewardId = rewardCorresponding.get(ad_id);
            Utils.log("IS 激励id:" + rewardId);
            loadIsRewardedVideo(rewardId);
        } else {
            loadAdmobRewardedVideo(ad_id);
        }
    }

    //加载插页广告
    private static void loadInterstitial(String ad_id) {
        // Both branches get the AdMob id; loadIsInterstitial looks up the paired placement itself.
        interstitialCorresponding();
        Utils.log("加载插页广告 ::: 标识" + AD_INTERSTITIAL_SUPPLIER);
        if (AD_INTERSTITIAL_SUPPLIER) {
            loadIsInterstitial(ad_id);
        } else {
            loadAdmobInterstitial(ad_id);
        }
    }


    //展示插页广告
    private static void showInterstitial(String ad_id, AdInterstitialCallBack adInterstitialCallBack) {
        Utils.log("展示插页广告 :::标识" + AD_INTERSTITIAL_SUPPLIER);
        interstitialCorresponding();
        if (AD_INTERSTITIAL_SUPPLIER) {
            // As with rewarded ads, a cached AdMob interstitial for the id is preferred even when
            // the IronSourcCash flag is set.
            if (interstitialAdMap == null || interstitialAdMap.get(ad_id) == null || interstitialAdMap.get(ad_id).size() == 0) {
                isShowInterstitial(ad_id, adInterstitialCallBack);
            } else {
                admobShowInterstitial(ad_id, adInterstitialCallBack);
            }
        } else {
            admobShowInterstitial(ad_id, adInterstitialCallBack);
        }
    }

    //admob插页加载
    private static void loadAdmobInterstitial(String ad_id) {
        // Same top-up rule as the rewarded loader, applied to the shared interstitial list and
        // map.
        Utils.log("admob 进入缓存插页广告 缓存id" + ad_id);
        Log.e(TAG, "admob 缓存插页广告");
        if (interstitialAdMap == null) {
            interstitialAdMap = new HashMap<>();
        }
        if (interstitialAdList == null) {
            interstitialAdList = new ArrayList<>();
        }
        // Example: parallel 2 with nothing cached starts two loads; each success appends to the
        // shared list.
        int incrementing = AdmobInit.getInstance().getParallel() - interstitialAdList.size();
        Utils.log("admob  当前插页数组长度" + interstitialAdList.size());
        for (int i = 0; i < incrementing; i++) {
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(GameConfig.getActivity(), ad_id, adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    interstitialAdList.add(interstitialAd);
                    interstitialAdMap.put(ad_id, interstitialAdList);
                    Utils.log("admob 插页缓存成功" + interstitialAdMap.get(ad_id).size());
                    Log.e(TAG, "admob 插页缓存成功");
                    // Each success cancels out one earlier failure, floored at zero.
                    admobInterstitialErrorNum--;
                    if (admobInterstitialErrorNum < 0) {
                        admobInterstitialErrorNum = 0;
                    }
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    Utils.log("admob 插页缓存错误" + loadAdError.getMessage());
                    Log.e(TAG, "admob 插页缓存错误" + loadAdError.getMessage());
                    AdCashUtils.adError(InterstitialERROR, "" + loadAdError.getCode(), loadAdError.getMessage(), loadAdError.getDomain(), "" + loadAdError.getCause(), "" + loadAdError.getResponseInfo());
                    // Each failure is reported to AppsFlyer, counted, and followed by a switch
                    // check.
                    admobInterstitialErrorNum++;
                    interstitialSwitch();
                }

            });
        }
    }

    //IS插页加载
    private static void loadIsInterstitial(String ad_id) {
        Utils.log("加载IS插页广告");
        // Nothing is loaded while an interstitial is already ready. Otherwise the paired placement
        // is loaded, and its callback lowers the counter on success or raises it and runs the
        // switch check on failure.
        if (IronSourcCash.queryCashInterstitialAd()) {
            Utils.log("IS插页广告以缓存好");
        } else {
            IronSourcCash.loadInterstitial(interstitialCorresponding.get(ad_id), new AdIsCallBack() {
                @Override
                public void onLoad() {
                    Utils.log("IS插页广告加载完成");
                    isInterstitialErrorNum--;
                    if (isInterstitialErrorNum < 0) {
                        isInterstitialErrorNum = 0;
                    }
                }

                @Override
                public void onLoadError(IronSourceError ironSourceError) {
                    isInterstitialErrorNum++;
                    interstitialSwitch();
                    Utils.log("加载IS插页广告错误：" + ironSourceError.getErrorMessage() + "::::" + ironSourceError.getErrorCode());
                }
            });
        }
    }


    //IS广告展示
    private static void isShowInterstitial(String ad_id, AdInterstitialCallBack adInterstitialCallBack) {
        Utils.log("开始展示IS插页广告");
        // Looks up the paired placement; the IronSourcCash show call gets both that name and the
        // caller's callback.
        String isInterstitialName = interstitialCorresponding.get(ad_id);
        Utils.log("IS 展示插页id:" + isInterstitialName);
        if (IronSourcCash.queryCashInterstitialAd()) {
            IronSourcCash.showInterstitial(isInterstitialName, adInterstitialCallBack);
            Utils.log("展示IS插页广告");
        } else {
            // On a miss, at most one reload per ONCLICKTIME is queued, throttled on the paired
            // placement name.
            if (adOnClickTime(isInterstitialName)) {
                Utils.log("IS未查询到插页");
                Log.e(TAG, "IS未查询到插页");
                loadInterstitialAd(ad_id);
            } else {
                Utils.log("IS未查询到插页 重复点击");
                Log.e(TAG, "IS未查询到插页 重复点击");
            }
        }
    }

    //admob激励广告查询
    public static boolean queryCashAdmobRewardVideoAd(String ad_id) {
        // Runs on the caller's thread and returns true when at least one ad is cached for the id.
        // Otherwise it queues a throttled reload through the handler and returns false.
        Utils.log("admob 查询激励广告id:" + ad_id);
        Log.e(TAG, "admob 查询激励广告");
        if (rewardedAdMap == null || rewardedAdMap.get(ad_id) == null || rewardedAdMap.get(ad_id).size() == 0) {
            Log.e(TAG, "admob 查询激励广告失败或者未找到");
        } else {
            Log.e(TAG, "admob 查询到激励广告");
            return true;
        }
        if (adOnClickTime(ad_id)) {
            Utils.log(" admob 未找到激励 触发缓存");
            Log.e(TAG, "admob 未找到激励 触发缓存");
            loadRewardedVideoAd(ad_id);
        } else {
            Utils.log("admob 未找到激励 重复点击");
            Log.e(TAG, "admob 未找到激励 重复点击");
        }
        return false;
    }

    public static boolean queryCashRewardVideoAd(String ad_id) {
        // Builds the pairing once, then answers from the source the rewarded flag selects.
        if (rewardCorresponding == null) {
            rewardCorresponding();
        }
        if (AD_REWARD_SUPPLIER) {
            return queryCashIsRewardVideoAd(ad_id);
        } else {
            return queryCashAdmobRewardVideoAd(ad_id);
        }

    }

    public static boolean queryCashIsRewardVideoAd(String ad_id) {
        // Requires rewardCorresponding to exist, which queryCashRewardVideoAd ensures before
        // delegating here; a ready ad also cancels out one IronSourcCash miss.
        Utils.log("IS 查询广告到广告:" + IronSourcCash.queryCashRewardVideoAd());
        String rewardId = rewardCorresponding.get(ad_id);
        Utils.log("IS 查询激励id:" + rewardId);
        if (IronSourcCash.queryCashRewardVideoAd()) {
            Utils.log("IS 查询广告到广告");
            isRewardedErrorNum--;
            if (isRewardedErrorNum < 0) {
                isRewardedErrorNum = 0;
            }
            return true;
        }
            Utils.log("IS 未查询广告到广告 触发缓存");
            // The throttle key is the paired id, but the queued reload uses the AdMob id.
            if (adOnClickTime(rewardId)) {
                Utils.log("IS未找到插页 触发缓存");
                Log.e(TAG, "IS未找到插页 触发缓存");
                loadRewardedVideoAd(ad_id);
            } else {
                Utils.log("IS未找到插页 重复点击");
                Log.e(TAG, "IS未找到插页 重复点击");
            }

        return false;
    }

    //admob插页广告查询
    private static boolean queryAdmobCashInterstitialAd(String ad_id) {
        // Returns true when the cache for the id is not empty. Otherwise it falls through to the
        // throttled reload and returns false.
        Utils.log("admob  查询插页广告id:" + ad_id);
        Log.e(TAG, "admob 查询插页广告缓存");
        if (interstitialAdMap == null || interstitialAdMap.get(ad_id) == null || interstitialAdMap.get(ad_id).size() == 0) {
        } else {
            Log.e(TAG, "admob 查询到插页广告");
            return true;
        }
        if (adOnClickTime(ad_id)) {
            Utils.log("admob 未找到插页 触发缓存");
            Log.e(TAG, "admob 未找到插页 触发缓存");
            loadInterstitialAd(ad_id);
        } else {
            Utils.log("admob 未找到插页 重复点击");
            Log.e(TAG, "admob 未找到插页 重复点击");
        }
        return false;
    }

    public static boolean queryCashInterstitialAd(String ad_id) {
        // Builds the interstitial pairing once, then answers from the source the interstitial flag
        // selects.
        interstitialCorresponding();
        if (AD_INTERSTITIAL_SUPPLIER) {
            return queryIsCashInterstitialAd(ad_id);
        } else {
            return queryAdmobCashInterstitialAd(ad_id);
        }

    }

    private static boolean queryIsCashInterstitialAd(String ad_id) {
        Utils.log("IS 查询广告到广告:" + IronSourcCash.queryCashInterstitialAd());
        // Reports readiness from IronSourcCash; on a miss, queues a reload throttled on the paired
        // placement name.
        String isInterstitialName = interstitialCorresponding.get(ad_id);
        Utils.log("IS 查询插页id:" + isInterstitialName);
        if (IronSourcCash.queryCashInterstitialAd()) {
            Utils.log("IS 查询广告到可播放");
            return true;
        } else {
            Utils.log("IS 未查询广告到广告 触发缓存");
            if (adOnClickTime(isInterstitialName)) {
                Utils.log("IS未找到插页 触发缓存");
                Log.e(TAG, "IS未找到插页 触发缓存");
                loadInterstitialAd(ad_id);
            } else {
                Utils.log("IS未找到插页 重复点击");
                Log.e(TAG, "IS未找到插页 重复点击");
            }
        }
        return false;
    }

    //中介平台名字对应
    private static String networkAdapterName(String name) {
        // Maps an adapter class name to a network label using the first of the listed lowercase
        // substrings that it contains. contains() is case-sensitive, and names that match none are
        // returned unchanged. Example: a name containing both "facebook" and "admob" gives
        // Facebook, because that test comes first.
        String newName = name;
        if (newName.contains("unity")) {
            newName = "Unity";
        } else if (newName.contains("facebook")) {
            newName = "Facebook";
        } else if (newName.contains("applovin")) {
            newName = "Applovin";
        } else if (newName.contains("ironsource")) {
            newName = "IronSource";
        } else if (newName.contains("pangle")) {
            newName = "Pangle";
        } else if (newName.contains("vungle")) {
            newName = "Vungle";
        } else if (newName.contains("admob")) {
            newName = "Admob";
        } else if (newName.contains("tapjoy")) {
            newName = "Tapjoy";
        } else if (newName.contains("adcolony")) {
            newName = "AdColony";
        }
        return newName;
    }

    //关闭触达广告
    public static void shutDownBanner() {
        // Posts a message so the banner container is cleared on the main thread.
        handler.sendEmptyMessage(SHUTDOWNBANNER);
    }

    //展示banner广告
    public static void showBannerAd(String ad_id, float y, AdBannerCallBack adBannerCallBack) {
        // Packs the id, vertical position y and callback into a ShowAdBean and posts it as a
        // SHOWBANNER message.
        Message message = new Message();
        ShowAdBean adBean = new ShowAdBean();
        adBean.setAd_id(ad_id);
        adBean.setAdBannerCallBack(adBannerCallBack);
        adBean.setY(y);
        message.obj = adBean;
        message.what = SHOWBANNER;
        handler.sendMessage(message);
    }

    //播放激励
    public static void showRewardedVideoAd(String ad_id, AdRewardedCallBack adRewardedCallBack) {
        // Queues the rewarded show and returns before the ad appears; results reach the caller
        // only through adRewardedCallBack.
        Message message = new Message();
        ShowAdBean adBean = new ShowAdBean();
        adBean.setAd_id(ad_id);
        adBean.setAdRewardedCallBack(adRewardedCallBack);
        message.obj = adBean;
        message.what = SHOWREWD;
        handler.sendMessage(message);
    }


    //关闭触达广告
    private static void shutDownBannerAD() {
        // Removes every child view and hides the container.
        if (relativeLayout != null) {
            relativeLayout.removeAllViews();
            relativeLayout.setVisibility(View.GONE);
        }
    }

    public static void loadRewardedVideoAd(String ad_id) {
        // Queues a rewarded load for the AdMob id; each call posts its own message, and throttling
        // is done only by the callers.
        Message message = new Message();
        message.what = LOADREWD;
        message.obj = ad_id;
        handler.sendMessage(message);
    }


    //播放插页
    public static void showInterstitialAd(String ad_id, AdInterstitialCallBack adInterstitialCallBack) {
        // Queues the interstitial show; results reach the caller through adInterstitialCallBack on
        // the main thread.
        Message message = new Message();
        ShowAdBean adBean = new ShowAdBean();
        adBean.setAd_id(ad_id);
        adBean.setAdInterstitialCallBack(adInterstitialCallBack);
        message.obj = adBean;
        message.what = SHOWINTERSTITIAL;
        handler.sendMessage(message);
    }

    public static void loadInterstitialAd(String ad_id) {
        // Queues an interstitial load for the AdMob id; loadInterstitial picks the source when the
        // message is handled, not when it is posted.
        Message message = new Message();
        message.what = LOADINTERSTITIAL;
        message.obj = ad_id;
        handler.sendMessage(message);
    }
}
