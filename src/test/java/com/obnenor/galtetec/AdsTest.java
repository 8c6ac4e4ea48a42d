/*
 * Drives the game's ad paths through PlatformHelper as the C++ side would. GameRunner.start()
 * builds AppActivity and idles the main looper so the ads preload, and then a show or readiness
 * call follows. A second idle() runs the posted ad callbacks before heard() reads the native
 * callbacks that were recorded. Stub supplier flags set before start() make ads empty or close
 * early, and reload counts come from IronSource log lines.
 */
package com.obnenor.galtetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.cocos2dx.cpp.GameRunner.heard;
import static org.cocos2dx.cpp.GameRunner.idle;
import static org.cocos2dx.cpp.GameRunner.idleFor;
import static org.cocos2dx.cpp.GameRunner.logged;
import static org.cocos2dx.cpp.GameRunner.start;

import com.google.android.gms.ads.MobileAds;
import com.ironsource.mediationsdk.IronSource;
import com.obnenor.helper.PlatformHelper;

import org.cocos2dx.cpp.GameRunner;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.Duration;
import java.util.Arrays;

@RunWith(GameRunner.class)
public class AdsTest {

    @Test
    public void aLoadedInterstitialShowsAndCloses() {
        start();
        assertTrue(PlatformHelper.isInterstitialActive(1));

        PlatformHelper.showInterstitial(1);
        idle();

        // Show success comes before finish, and the game hears both only after idle() runs the
        // posted callbacks.
        assertEquals(Arrays.asList("interstitialADShowSuccessCallback", "interstitialADFinished"), heard());
    }

    @Test
    public void onlyBossPositionsHaveUnitsOfTheirOwn() {
        // Needs no start(), since only the position-to-unit mapping is checked. Positions 0, 1 and
        // an unlisted 7 all get the normal unit, 2 gets the boss unit and 3 gets the endless boss
        // unit.
        assertEquals(LCConfig.AdmobIntlNormalAdId, LCAdmobADHelper.getIntlADID(0));
        assertEquals(LCConfig.AdmobIntlNormalAdId, LCAdmobADHelper.getIntlADID(1));
        assertEquals(LCConfig.AdmobIntlBossAdId, LCAdmobADHelper.getIntlADID(2));
        assertEquals(LCConfig.AdmobIntlEndlessBossAdId, LCAdmobADHelper.getIntlADID(3));
        assertEquals(LCConfig.AdmobIntlNormalAdId, LCAdmobADHelper.getIntlADID(7));
    }

    @Test
    public void aWatchedVideoFinishes() {
        start();
        assertTrue(PlatformHelper.isVideoActive());

        PlatformHelper.showVideo(0);
        idle();

        assertEquals(Arrays.asList("videoADShowSuccess", "videoADFinished"), heard());
    }

    @Test
    public void aVideoClosedBeforeItsRewardIsSkipped() {
        start();
        // Set after start() so that the preload still fills and only the video being shown is
        // closed before its reward.
        MobileAds.closeEarly = true;

        PlatformHelper.showVideo(0);
        idle();

        assertEquals(Arrays.asList("videoADShowSuccess", "videoADSkipped"), heard());
    }

    @Test
    public void withNothingReadyTheGameHearsFailedThenNotReady() {
        MobileAds.noFill = true;
        IronSource.noFill = true;
        start();

        PlatformHelper.showInterstitial(1);
        idle();
        PlatformHelper.showVideo(0);
        idle();

        // Each show first reports its failure and then reports that nothing is ready, with the
        // interstitial before the video, in call order.
        assertEquals(Arrays.asList("interstitialADFailed", "interstitialADNotReadyCallback", "videoADFailed", "videoADNotReady"), heard());
    }

    @Test
    public void aMissReloadsAtMostOncePerTenSeconds() {
        MobileAds.noFill = true;
        IronSource.noFill = true;
        start();
        // A baseline, since start() may already have loaded; the later counts are relative to it.
        int loads = logged("IronSource", "loadInterstitial").size();

        PlatformHelper.isInterstitialActive(1);
        idle();
        assertEquals(loads + 1, logged("IronSource", "loadInterstitial").size());

        // A second miss straight away adds no load, so the count stays at loads + 1.
        PlatformHelper.isInterstitialActive(1);
        idle();
        assertEquals(loads + 1, logged("IronSource", "loadInterstitial").size());

        // Advancing the looper clock 11 s passes the 10-second window, so the third miss loads
        // again and the count reaches loads + 2.
        idleFor(Duration.ofSeconds(11));
        PlatformHelper.isInterstitialActive(1);
        idle();
        assertEquals(loads + 2, logged("IronSource", "loadInterstitial").size());
    }
}
