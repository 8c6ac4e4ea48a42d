/*
 * Stores a double value under the key that AdmobInit.getDate returns, and fires a one-time
 * AppsFlyer event for each tier whose threshold that value reaches. StrategyMoney walks down from
 * the tier key it is given to TOP10 by calling itself. Each tier's fired state lives in shared
 * preferences under the tier key, and updateNumType sets it to "1" so that tier fires only once.
 */
package com.galtetec.admobsdk.admobUtils;

import android.util.Log;

import com.galtetec.admobsdk.admobInit.AdmobInit;
import com.galtetec.admobsdk.admobInit.ConfigureClass;
import com.galtetec.appsflyersdk.init.AppsflyerInit;
import com.galtetec.interactivesdk.config.GameConfig;
import com.galtetec.interactivesdk.utils.SharedPreferencesUtils;

import java.util.HashMap;

//投放策略判断
public class StrategyMoney {

    public static void StrategyMoney(double adValue, String topKey) {
        // Reads the tier's flag before anything is written. The default "0" means this key's event
        // has not fired yet.
        String flag = (String) SharedPreferencesUtils.getParam(GameConfig.getActivity(), topKey, "0");
        Log.e("admoney", AdmobInit.getDate() + "::::::::::" + adValue);
        // Runs on every call, recursive ones included, so the value is written under the date key
        // once for each tier walked. A key that matches no case still stores the value.
        SharedPreferencesUtils.setParam(GameConfig.getActivity(), AdmobInit.getDate(), adValue + "");

        switch (topKey) {
            case ConfigureClass.TOP10:
                if (isReached(adValue, ConfigureClass.TOP10NUM) && flag.equals("0")) {
                    updateNumType(topKey);
                }
                break;
            case ConfigureClass.TOP20:
                if (isReached(adValue, ConfigureClass.TOP20NUM) && flag.equals("0")) {
                    updateNumType(topKey);
                }
                // The TOP20 to TOP50 cases each recurse one tier lower after their own check, and
                // TOP10 ends the chain. Example: TOP30 checks TOP30, then TOP20, then TOP10, and
                // every tier whose threshold is met and whose flag is "0" fires.
                StrategyMoney(adValue, ConfigureClass.TOP10);
                break;
            case ConfigureClass.TOP30:
                if (isReached(adValue, ConfigureClass.TOP30NUM) && flag.equals("0")) {
                    updateNumType(topKey);
                }
                StrategyMoney(adValue, ConfigureClass.TOP20);

                break;
            case ConfigureClass.TOP40:
                if (isReached(adValue, ConfigureClass.TOP40NUM) && flag.equals("0")) {
                    updateNumType(topKey);
                }
                StrategyMoney(adValue, ConfigureClass.TOP30);

                break;
            case ConfigureClass.TOP50:
                if (isReached(adValue, ConfigureClass.TOP50NUM) && flag.equals("0")) {
                    updateNumType(topKey);
                }
                StrategyMoney(adValue, ConfigureClass.TOP40);

                break;

        }
    }


    /**
     * The comparison is inclusive, so a value equal to the threshold counts: 5.0 against 5.0
     * returns true.
     */
    public static boolean isReached(double value, double threshold) {
        Log.e("admoney", value + "::::::" + threshold);
        return value >= threshold;
    }


    /**
     * Sets the flag before sending the event, which is named after the tier key and carries an
     * empty parameter map.
     */
    public static void updateNumType(String topKey) {
        SharedPreferencesUtils.setParam(GameConfig.getActivity(), topKey, "1");
        AppsflyerInit.getInstance().event(GameConfig.getActivity(), new HashMap<>(), topKey);
        Log.e("admoney", "触发事件" + topKey);

    }
}
