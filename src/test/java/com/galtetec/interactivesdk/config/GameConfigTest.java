/*
 * Checks that GameConfig's entry points read the lg_* strings and set up each ad network, and that
 * the GDPR flag follows the device's country. The tests run under GameRunner and count matching
 * log lines with logged(tag, text). idle() runs queued main-thread work so that asynchronous
 * set-up finishes before the asserts.
 */
package com.galtetec.interactivesdk.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.cocos2dx.cpp.GameRunner.idle;
import static org.cocos2dx.cpp.GameRunner.logged;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;

import com.galtetec.admobsdk.admobInit.AdmobInit;

import org.cocos2dx.cpp.GameRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.Locale;

@RunWith(GameRunner.class)
public class GameConfigTest {

    /**
     * JUnit creates a new test instance for each test method, so each test gets its own freshly
     * set-up activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void admobInitSetsUpEveryNetworkFromTheStrings() {
        GameConfig.admobInit(activity);
        idle();

        assertSame(activity, GameConfig.getActivity());
        AdmobInit admob = AdmobInit.getInstance();
        // The _1 and _2 id strings come back as list entries in that order.
        assertEquals(Arrays.asList("YOUR_ADMOB_REWARDED_AD_UNIT_ID_1", "YOUR_ADMOB_REWARDED_AD_UNIT_ID_2"), admob.getRewardVideoList());
        assertEquals(Arrays.asList("YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID_1", "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID_2"), admob.getInterstitialAdList());
        assertEquals(2, admob.getParallel());
        // There is one IronSource placement entry for each id string, and both read the same
        // default value.
        assertEquals(Arrays.asList("DefaultRewardedVideo", "DefaultRewardedVideo"), admob.getIsRewardVideoList());
        assertEquals(Arrays.asList("DefaultInterstitial", "DefaultInterstitial"), admob.getIsInterstitialAdList());
        assertEquals(1, logged("IronSource", "init appKey=YOUR_IRONSOURCE_APP_KEY").size());
        assertEquals(1, logged("Smaato", "publisherId=YOUR_SMAATO_APP_ID").size());
        assertEquals(1, logged("Bigo", "appId=YOUR_BIGO_APP_ID").size());
    }

    @Test
    public void adInitStartsFyberFromTheStrings() {
        GameConfig.adInit(activity);

        // Fyber starts with logs off, because the string set-up calls init and not initLog.
        assertEquals(1, logged("Fyber", "start appId=YOUR_FYBER_APP_ID logsEnabled=false").size());
        assertEquals(1, logged("Fyber", "Rewarded.request YOUR_FYBER_REWARDED_ID_2").size());
        assertEquals(1, logged("Fyber", "Interstitial.request YOUR_FYBER_INTERSTITIAL_ID_1").size());
        // With no SIM or network country set, the default locale's country is checked, and it is
        // not in the GDPR list.
        assertEquals(1, logged("Fyber", "setGdprConsent false").size());
        // lg_fyber_debug is "false": no test-suite button
        assertEquals(0, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
    }

    @Test
    public void theGdprFlagFollowsTheSimCountryElseTheLocale() {
        TelephonyManager telephony = activity.getSystemService(TelephonyManager.class);
        // The lower-case "de" is upper-cased before the check, so it matches "DE" and the flag
        // becomes true.
        shadowOf(telephony).setSimCountryIso("de");
        GameConfig.adInit(activity);
        assertEquals(1, logged("Firebase", "setUserProperty gdpr=true").size());
        assertEquals(1, logged("Fyber", "setGdprConsent true").size());

        // With both the SIM and network countries empty, the locale's country "FR" decides, which
        // gives true again.
        shadowOf(telephony).setSimCountryIso("");
        shadowOf(telephony).setNetworkCountryIso("");
        Locale.setDefault(Locale.FRANCE);
        GameConfig.init(activity);
        // Log lines build up during a test, so the second true flag makes the count 2.
        assertEquals(2, logged("Firebase", "setUserProperty gdpr=true").size());
    }
}
