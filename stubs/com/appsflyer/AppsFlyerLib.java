// Stand-in for the AppsFlyer SDK: logs init, start and events; purchase validation always fails (no server).
package com.appsflyer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Map;

public class AppsFlyerLib {
    private static final String TAG = "AppsFlyer";
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    private String devKey;
    private AppsFlyerInAppPurchaseValidatorListener validatorListener;

    private AppsFlyerLib() {
    }

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        this.devKey = devKey;
        Log.i(TAG, "init devKey=" + devKey + " conversionListener=" + listener);
        return this;
    }

    /**
     * Only checks init and logs, while the AppsFlyer SDK starts tracking sessions here.
     */
    public void start(Context context) {
        if (devKey == null) {
            Log.e(TAG, "start called before init");
            return;
        }
        Log.i(TAG, "start devKey=" + devKey);
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
        // Only logs, while the AppsFlyer SDK records the event and sends it to its servers.
        Log.i(TAG, "logEvent " + eventName + " " + eventValues);
    }

    public void registerValidatorListener(Context context, AppsFlyerInAppPurchaseValidatorListener listener) {
        Log.i(TAG, "registerValidatorListener " + listener);
        this.validatorListener = listener;
    }

    public void validateAndLogInAppPurchase(Context context, String publicKey, String signature, String purchaseData,
            String price, String currency, Map<String, String> additionalParameters) {
        Log.i(TAG, "validateAndLogInAppPurchase price=" + price + " currency=" + currency
                + " purchaseData=" + purchaseData + " signature=" + signature
                + " additionalParameters=" + additionalParameters);
        String reason = "validation refused: no validation server available";
        Log.w(TAG, reason);
        AppsFlyerInAppPurchaseValidatorListener listener = validatorListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onValidateInAppFailure(reason));
        }
    }
}
