package com.galtetec.interactivesdk.config;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.galtetec.interactivesdk.gamecallback.GdprCallback;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Works out on the device whether the GDPR applies: the SIM's country, else the network's, else
 * the device locale's country, lies in the EEA, the UK or Switzerland.
 */
public class GDPRUtils {

    private static final List<String> GDPR_COUNTRIES = Arrays.asList(
            "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT", "LV",
            "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE", "IS", "LI", "NO", "GB", "CH");

    private static GDPRUtils gdprUtils;

    public static GDPRUtils getInstance() {
        if (gdprUtils == null) {
            gdprUtils = new GDPRUtils();
        }
        return gdprUtils;
    }

    public void getGDPR(GdprCallback callback) {
        TelephonyManager telephony = (TelephonyManager) GameConfig.getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        String country = telephony.getSimCountryIso();
        if (country == null || country.isEmpty()) {
            country = telephony.getNetworkCountryIso();
        }
        if (country == null || country.isEmpty()) {
            country = Locale.getDefault().getCountry();
        }
        callback.GDPRCall(GDPR_COUNTRIES.contains(country.toUpperCase(Locale.ROOT)));
    }
}
