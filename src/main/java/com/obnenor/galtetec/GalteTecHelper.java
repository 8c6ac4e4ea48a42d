/*
 * Static entry point that the game calls for ads, analytics events and in-app purchases, with each
 * method forwarding to LCAdmobADHelper, LCAppsflyerHelper or LCIAPHelper. onApplicationCreate
 * starts AppsFlyer with the Application. init later stores the Activity and hands it to all three
 * helpers. The event, purchase, pause and resume paths read that stored Activity, so they depend
 * on init having run.
 */
package com.obnenor.galtetec;

import android.app.Activity;
import android.app.Application;

import com.galtetec.googleplaysdk.utils.GoogleIap;
import com.galtetec.interactivesdk.config.GameConfig;

public class GalteTecHelper {
    static Activity _context;

    public static void init(Application app, Activity context) {
        _context = context;

        GameConfig.init(context);

        //Google SERVICE
        GoogleIap.getInstance().setVerifyResult(true); //进行验证

        // Only stores the Activity for later event calls, because the AppsFlyer SDK itself is
        // started in onApplicationCreate.
        LCAppsflyerHelper.setContext(_context);
        LCAdmobADHelper.init(app, _context);
        LCIAPHelper.init(_context);
    }

    public static void event(String eventName) {
        LCAppsflyerHelper.event(eventName);
    }

    public static void purchase(String shopId, String amount) {
        LCIAPHelper.googleplayInapp(shopId, amount);
    }

    public static boolean isInterstitialAdActive(int posType) {
        return LCAdmobADHelper.isInterstitialAdActive(posType);
    }

    public static boolean isRewardVideoAdActive() {
        return LCAdmobADHelper.isRewardVideoAdActive();
    }

    public static void showInterstitialAd(int posType) {
        LCAdmobADHelper.showInterstitialAd(posType);
    }

    public static void showRewardVideoAd() {
        LCAdmobADHelper.showRewardVideoAd();
    }

    /**
     * Consumes every purchase the billing query still reports as owned.
     */
    public static void onFirstPageEnter() {
        LCIAPHelper.queryPurchasesList();
    }


    public static void onPause() {
        LCAdmobADHelper.onPause();
    }

    public static void onResume() {
        LCAdmobADHelper.onResume();
    }

    public static void onApplicationCreate(Application app) {
        LCAppsflyerHelper.init(app);
    }
}
