/*
 * Wraps the AppsFlyer SDK singleton in a lazily created instance of its own. init must run before
 * the other methods so that the SDK holds the dev key. event forwards named events with their
 * values. playValidation hands a Google Play purchase to AppsFlyer for validation and relays the
 * validator listener's two outcomes to the given PlayCallback.
 */
package com.galtetec.appsflyersdk.init;

import android.app.Application;
import android.content.Context;

import com.appsflyer.AppsFlyerInAppPurchaseValidatorListener;
import com.appsflyer.AppsFlyerLib;
import com.galtetec.appsflyersdk.callback.PlayCallback;
import com.galtetec.interactivesdk.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class AppsflyerInit {

    private static AppsflyerInit appsflyerInit;

    public static AppsflyerInit getInstance() {
        if (appsflyerInit == null) {
            appsflyerInit = new AppsflyerInit();
        }
        return appsflyerInit;
    }

    /**
     * Starts AppsFlyer with the app's dev key.
     */
    public void init(Application application, String key) {
        // The null second argument means no conversion listener is registered, so no attribution
        // data is delivered here.
        AppsFlyerLib.getInstance().init(key, null, application);
        // start comes after init, so the SDK already has the key when it begins tracking.
        AppsFlyerLib.getInstance().start(application);
    }

    /**
     * Takes String and Object values alike.
     */
    public void event(Context context, Map<String, ?> values, String eventName) {
        Utils.log("af event:" + eventName);
        // The values are copied into a HashMap<String, Object> because logEvent takes that type,
        // and a Map<String, ?> cannot be passed to it as is.
        AppsFlyerLib.getInstance().logEvent(context, eventName, new HashMap<String, Object>(values));
    }

    /**
     * Validates a Google Play purchase through AppsFlyer; the price is in USD.
     */
    public void playValidation(Context context, String publicKey, String signature, String purchaseData, String price,
                               Map<String, String> additionalParameters, final PlayCallback playCallback) {
        // The listener is registered before the validation call so that the validation result has
        // a listener to reach.
        AppsFlyerLib.getInstance().registerValidatorListener(context, new AppsFlyerInAppPurchaseValidatorListener() {
            @Override
            public void onValidateInApp() {
                playCallback.onValidateInApp();
            }

            @Override
            public void onValidateInAppFailure(String error) {
                playCallback.onValidateInAppFailure(error);
            }
        });
        // The price string is passed through unchanged, and the currency is always USD.
        AppsFlyerLib.getInstance().validateAndLogInAppPurchase(context, publicKey, signature, purchaseData, price, "USD", additionalParameters);
    }
}
