/*
 * Stores the activity, app id, logging flag and ad unit id arrays until start() applies them.
 * start() configures FairBid for the app id, turns on logs when initLog was used, and starts the
 * SDK on the stored activity. It then requests each rewarded id and after that each interstitial
 * id. setActivity has to come first, since start, showTestSuite and setGDPR all pass the stored
 * activity on.
 */
package com.galtetec.fybersdk.init;

import android.app.Activity;

import com.fyber.FairBid;
import com.fyber.fairbid.ads.Interstitial;
import com.fyber.fairbid.ads.Rewarded;
import com.fyber.fairbid.user.UserInfo;

/**
 * Keeps the Fyber set-up until start(), which starts the SDK and requests every id given.
 */
public class FyberInit {

    private static FyberInit fyberInit;

    private Activity activity;
    private String appId;
    private boolean logs;
    /**
     * Both arrays start empty, so start() requests nothing for an ad type whose ids were never
     * set.
     */
    private String[] rewardedIds = new String[0];
    private String[] interstitialIds = new String[0];

    public static FyberInit getInstance() {
        if (fyberInit == null) {
            fyberInit = new FyberInit();
        }
        return fyberInit;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Sets logging off, so calling init after initLog cancels the earlier logging.
     */
    public void init(String appId) {
        this.appId = appId;
        this.logs = false;
    }

    /**
     * Same as init, with the SDK's logging on.
     */
    public void initLog(String appId) {
        this.appId = appId;
        this.logs = true;
    }

    public void rewardedId(String[] ids) {
        rewardedIds = ids;
    }

    public void interstitialId(String[] ids) {
        interstitialIds = ids;
    }

    /**
     * The ads are requested only after fairBid.start, so the SDK is already running when the
     * requests arrive.
     */
    public void start() {
        FairBid fairBid = FairBid.configureForAppId(appId);
        if (logs) {
            fairBid.enableLogs();
        }
        fairBid.start(activity);
        for (String id : rewardedIds) {
            Rewarded.request(id);
        }
        for (String id : interstitialIds) {
            Interstitial.request(id);
        }
    }

    public void showTestSuite() {
        FairBid.showTestSuite(activity);
    }

    public void setGDPR(boolean gdpr) {
        UserInfo.setGdprConsent(gdpr, activity);
    }
}
