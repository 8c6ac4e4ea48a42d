/*
 * Static settings read by the ad, analytics and billing helpers. The fields are not final. The
 * interstitial IDs are read both at registration in LCAdmobADHelper.init and on every getIntlADID
 * call, so reassigning one after init makes those disagree.
 */
package com.obnenor.galtetec;

class LCConfig {
    public static String AdmobIntlBossAdId = "YOUR_ADMOB_INTERSTITIAL_BOSS_AD_UNIT_ID";
    public static String AdmobIntlEndlessBossAdId = "YOUR_ADMOB_INTERSTITIAL_ENDLESS_BOSS_AD_UNIT_ID";
    public static String AdmobIntlNormalAdId = "YOUR_ADMOB_INTERSTITIAL_NORMAL_AD_UNIT_ID";
    public static String AdmobRewardVideoADId = "YOUR_ADMOB_REWARDED_AD_UNIT_ID";

    //Smaato
    public static String SmaatoAppID = "YOUR_SMAATO_APP_ID";

    //IronSource
    public static String IronSourceAppKey = "YOUR_IRONSOURCE_APP_KEY";
    /**
     * Placement names passed to the IronSource setup in LCAdmobADHelper.init.
     */
    public static String IronSourcePlacementInterstitial = "DefaultInterstitial";
    public static String IronSourcePlacementRewardVideo = "DefaultRewardedVideo";


    //GooglePlay
    public static String GooglePlayKey =
            "YOUR_GOOGLE_PLAY_LICENSE_KEY";

    //AppsFlyer
    public static String AppsflyerAppKey = "YOUR_APPSFLYER_DEV_KEY";
}
