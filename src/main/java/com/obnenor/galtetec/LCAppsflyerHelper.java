/*
 * Sends analytics events and Play purchase validation to AppsFlyer. init starts the SDK with the
 * Application and the AppsFlyer key. event and playValidation need the Activity stored by
 * setContext.
 */
package com.obnenor.galtetec;

import android.app.Activity;
import android.app.Application;

import com.galtetec.appsflyersdk.callback.PlayCallback;
import com.galtetec.appsflyersdk.init.AppsflyerInit;
import com.galtetec.interactivesdk.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class LCAppsflyerHelper  {
    static Activity _context;

    public static void setContext(Activity context) {
        _context = context;
    }

    public static void init(Application app) {

        /*
        * 初始化AppsFlyer数据
        * 传入appKey
        * */
        AppsflyerInit.getInstance()
                .init(app,LCConfig.AppsflyerAppKey);
    }

    /**
     * Each event is sent with an empty value map, so only the event name is reported.
     */
    public static void event(String eventName){
        /*
         * Appsflyer事件上报
         * 传入eventName
         * */
        AppsflyerInit.getInstance()
                .event(_context, new HashMap<String,String>(), eventName);
    }

    /**
     * Validates a Play purchase through AppsFlyer using LCConfig.GooglePlayKey, tagging it with
     * googleId as af_content_id. Both callbacks only log, so a failed validation does not reach
     * the game.
     */
    public static void playValidation(String googleId,String playSignin,String playJson,String playRevenue) {
        Map<String, String> additionalParameters = new HashMap<>();
        additionalParameters.put("af_content_id", googleId);
        /*
         * Google Play服务器检验方法
         * */
        AppsflyerInit.getInstance()
                .playValidation(_context, LCConfig.GooglePlayKey,playSignin,playJson,playRevenue,additionalParameters,new PlayCallback(){
                    public void onValidateInApp() {
                        Utils.log("onValidateInApp");
                    }
                    public void onValidateInAppFailure(String error) {
                        Utils.log("onValidateInAppFailure:"+error);
                    }
                });
    }
}
