/*
 * Holds process-wide static state (the activity, a debug flag and a results callback) and offers
 * three start-up paths. Each path first runs NoAdInit.init with the activity, then asks GDPRUtils
 * for consent. Inside the callback the consent flag goes to Firebase, and admobInit or adInit then
 * starts its ad SDK. Because that SDK work runs only in the callback, ads are not set up until
 * consent is reported.
 */
package com.galtetec.interactivesdk.config;

import android.app.Activity;

import com.galtetec.appsflyersdk.friebase.FirebaseEvent;
import com.galtetec.fybersdk.init.FyberInit;
import com.galtetec.interactivesdk.gamecallback.GameResultsInterFace;
import com.galtetec.interactivesdk.gamecallback.GdprCallback;

public class GameConfig {

    private static boolean isDebug;
    /**
     * Starts as null and is assigned by setActivity. Because the field is public and static, any
     * code can replace it, and AdInit, AdmobInitUtils and IronSourcCash all read it through
     * getActivity.
     */
    public static Activity activity;
    private static GameResultsInterFace gameResultsInterFace;


    public static void setGameResultsInterFace(GameResultsInterFace gameResultsInterFace) {
        GameConfig.gameResultsInterFace = gameResultsInterFace;
    }

    /**
     * Analytics-only path: forwards consent to Firebase and starts no ad SDK.
     */
    public static void init(final Activity activity){
        NoAdInit.getInstance().init(activity);
        GDPRUtils.getInstance().getGDPR(new GdprCallback() {
            @Override
            public void GDPRCall(boolean gdpr) {
                FirebaseEvent.getInstance().gdpr(gdpr);
            }
        });
    }

    public static void admobInit(final Activity activity){
        NoAdInit.getInstance().init(activity);
        GDPRUtils.getInstance().getGDPR(new GdprCallback() {
            @Override
            public void GDPRCall(boolean gdpr) {
                FirebaseEvent.getInstance().gdpr(gdpr);
                AdmobInitUtils.getInstance().admobInit();
            }
        });
    }

    public static void adInit(final Activity activity){
        NoAdInit.getInstance().init(activity);
        GDPRUtils.getInstance().getGDPR(new GdprCallback() {
            @Override
            public void GDPRCall(boolean gdpr) {
                FirebaseEvent.getInstance().gdpr(gdpr);
                // AdInit.init already calls FyberInit.start, so the Fyber consent flag is set
                // after start.
                AdInit.getInstance().init();
                FyberInit.getInstance().setGDPR(gdpr);
            }
        });
    }

    public static Activity getActivity() {
        return activity;
    }

    public static void setDebug(boolean debug) {
        isDebug = debug;
    }

    public static boolean isDebug() {
        return isDebug;
    }
    /**
     * Shortcut for setDebug(true); only setDebug(false) clears the flag again.
     */
    public static void setTrueDebug(){

        setDebug(true);
    }
    public static void setActivity(Activity activity) {
        GameConfig.activity = activity;
    }

    public static GameResultsInterFace getGameResultsInterFace() {
        return gameResultsInterFace;
    }

}
