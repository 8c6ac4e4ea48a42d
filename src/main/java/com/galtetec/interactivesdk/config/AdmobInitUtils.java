/*
 * Pushes mediation ad settings, read as strings through NoAdInit, into the AdmobInit singleton.
 * The AdMob and IronSource rewarded ids and the parallel count are always passed. Each
 * interstitial pair is passed only when both of its ids are non-empty, and Smaato and Bigo are set
 * up only when their app id is non-empty. GameConfig.admobInit calls this from its GDPR callback.
 */
package com.galtetec.interactivesdk.config;

import com.galtetec.admobsdk.admobInit.AdmobInit;

public class AdmobInitUtils {

    private static AdmobInitUtils admobInitUtils;

    /**
     * Creates the single instance lazily on the first call, without locking.
     */
    public static AdmobInitUtils getInstance() {
        if (admobInitUtils == null)
            admobInitUtils = new AdmobInitUtils();
        return admobInitUtils;
    }
    public void admobInit(){
        // admobInit() returns an object whose rewardVideoAdId receives both AdMob rewarded ids in
        // one chained call.
        AdmobInit.getInstance().admobInit().rewardVideoAdId(NoAdInit.getInstance().getResourcesStr(ResourcesString.lg_admob_rewardVideo_id_1),NoAdInit.getInstance().getResourcesStr(ResourcesString.lg_admob_rewardVideo_id_2));
        // Integer.parseInt throws NumberFormatException unless the parallel resource is a whole
        // number. For example, "2" passes, but "" or "two" ends the method before any later setup
        // runs.
        AdmobInit.getInstance().setParallel(Integer.parseInt(NoAdInit.getInstance().getResourcesStr(ResourcesString.lg_admob_parallel)));
        // The IronSource app id and its two rewarded ids go to AdmobInit through isInit and the
        // chained isRewardVideoAdId, with no emptiness check.
        AdmobInit.getInstance().isInit(NoAdInit.getInstance().getResourcesStr(ResourcesString.lg_ironsource_app_id)).isRewardVideoAdId(NoAdInit.getInstance().getResourcesStr(ResourcesString.lg_ironsource_rewardVideo_id_1),NoAdInit.getInstance().getResourcesStr(ResourcesString.lg_ironsource_rewardVideo_id_2));
        if (!NoAdInit.getInstance().getResourcesStr(ResourcesString.lg_admob_interstitial_id_1).isEmpty() && !NoAdInit.getInstance().getResourcesStr(ResourcesString.lg_admob_interstitial_id_2).isEmpty()){
            AdmobInit.getInstance().interstitialAdId(NoAdInit.getInstance().getResourcesStr(ResourcesString.lg_admob_interstitial_id_1),NoAdInit.getInstance().getResourcesStr(ResourcesString.lg_admob_interstitial_id_2));
        }
        if (!NoAdInit.getInstance().getResourcesStr(ResourcesString.lg_ironsource_interstitial_id_1).isEmpty() && !NoAdInit.getInstance().getResourcesStr(ResourcesString.lg_ironsource_interstitial_id_2).isEmpty()){
            AdmobInit.getInstance().isInterstitialAdId(NoAdInit.getInstance().getResourcesStr(ResourcesString.lg_ironsource_interstitial_id_1),NoAdInit.getInstance().getResourcesStr(ResourcesString.lg_ironsource_interstitial_id_2));
        }
        // Smaato setup needs the Application, which is taken from the activity that GameConfig
        // holds.
        if (!NoAdInit.getInstance().getResourcesStr(ResourcesString.lg_smaatoo_app_id).isEmpty()) {
            AdmobInit.getInstance().smaatoInit(GameConfig.getActivity().getApplication(),NoAdInit.getInstance().getResourcesStr(ResourcesString.lg_smaatoo_app_id));
        }
        if (!NoAdInit.getInstance().getResourcesStr(ResourcesString.lg_bigo_app_id).isEmpty()) {
            AdmobInit.getInstance().bigoAdSdkInit(NoAdInit.getInstance().getResourcesStr(ResourcesString.lg_bigo_app_id));
        }
    }
}
