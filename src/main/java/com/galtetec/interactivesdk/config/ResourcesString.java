/*
 * Each constant's value equals its name, and that value is the key NoAdInit.getResourcesStr looks
 * up in the app's string resources. Renaming a constant is harmless, but changing its value breaks
 * the lookup.
 */
package com.galtetec.interactivesdk.config;

/**
 * Names of the string resources (res/values/strings.xml) that hold the ad set-up.
 */
public class ResourcesString {
    /**
     * AdMob rewarded ad unit ids: the two ids are read into the rewarded list in this order.
     */
    public static final String lg_admob_rewardVideo_id_1 = "lg_admob_rewardVideo_id_1";
    public static final String lg_admob_rewardVideo_id_2 = "lg_admob_rewardVideo_id_2";
    public static final String lg_admob_interstitial_id_1 = "lg_admob_interstitial_id_1";
    public static final String lg_admob_interstitial_id_2 = "lg_admob_interstitial_id_2";
    /**
     * How many AdMob requests run side by side; the tests read 2 from it, and setParallel caps the
     * value at 5.
     */
    public static final String lg_admob_parallel = "lg_admob_parallel";

    /**
     * IronSource app key and ad ids; the tests read "DefaultRewardedVideo" and
     * "DefaultInterstitial" from the id strings.
     */
    public static final String lg_ironsource_app_id = "lg_ironsource_app_id";
    public static final String lg_ironsource_rewardVideo_id_1 = "lg_ironsource_rewardVideo_id_1";
    public static final String lg_ironsource_rewardVideo_id_2 = "lg_ironsource_rewardVideo_id_2";
    public static final String lg_ironsource_interstitial_id_1 = "lg_ironsource_interstitial_id_1";
    public static final String lg_ironsource_interstitial_id_2 = "lg_ironsource_interstitial_id_2";

    /**
     * App ids for the Smaato and Bigo SDKs.
     */
    public static final String lg_smaatoo_app_id = "lg_smaatoo_app_id";
    public static final String lg_bigo_app_id = "lg_bigo_app_id";

    /**
     * Fyber app id, followed by the two ids for each ad type that FyberInit requests.
     */
    public static final String lg_fyber_app_id = "lg_fyber_app_id";
    public static final String lg_fyber_rewarded_id_1 = "lg_fyber_rewarded_id_1";
    public static final String lg_fyber_rewarded_id_2 = "lg_fyber_rewarded_id_2";
    public static final String lg_fyber_interstitial_id_1 = "lg_fyber_interstitial_id_1";
    public static final String lg_fyber_interstitial_id_2 = "lg_fyber_interstitial_id_2";
    /**
     * The tests read "false" from this string and expect no test-suite button to be added.
     */
    public static final String lg_fyber_debug = "lg_fyber_debug";
}
