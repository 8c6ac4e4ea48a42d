/*
 * Checks what starting the game sets up and how the ad cache timer follows the activity lifecycle.
 * The first test runs GameRunner.start() and reads the activity registration, SDK configuration
 * and init log lines it leaves behind. The second builds AppActivity directly and advances the
 * main looper clock across a pause and a resume.
 */
package com.obnenor.galtetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.cocos2dx.cpp.GameRunner.idleFor;
import static org.cocos2dx.cpp.GameRunner.logged;
import static org.cocos2dx.cpp.GameRunner.start;

import com.galtetec.admobsdk.admobInit.AdmobInit;
import com.galtetec.interactivesdk.config.GameConfig;
import com.obnenor.helper.PlatformHelper;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.GameRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

@RunWith(GameRunner.class)
public class StartTest {

    @Test
    public void startingTheGameSetsUpAnalyticsAndAds() {
        AppActivity activity = start();

        assertSame(activity, GameConfig.getActivity());
        assertEquals(1, logged("AppsFlyer", "start devKey=" + LCConfig.AppsflyerAppKey).size());
        assertEquals(Collections.singletonList(LCConfig.AdmobRewardVideoADId), AdmobInit.getInstance().getRewardVideoList());
        // Interstitial units are registered in the order boss, normal, endless boss, with a
        // parallel count of 2.
        assertEquals(Arrays.asList(LCConfig.AdmobIntlBossAdId, LCConfig.AdmobIntlNormalAdId, LCConfig.AdmobIntlEndlessBossAdId),
                AdmobInit.getInstance().getInterstitialAdList());
        assertEquals(2, AdmobInit.getInstance().getParallel());
        assertEquals(1, logged("IronSource", "init appKey=" + LCConfig.IronSourceAppKey).size());
        assertEquals(1, logged("Smaato", "publisherId=" + LCConfig.SmaatoAppID).size());
        assertEquals(1, logged("Firebase", "setUserProperty gdpr=").size());
        assertTrue(PlatformHelper.isInterstitialActive(1));
        assertTrue(PlatformHelper.isVideoActive());
    }

    @Test
    public void theCacheTimerRunsEachMinuteOnlyWhileResumed() {
        // Built directly so the test holds the controller and can pause and resume the activity.
        ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class).setup();
        idleFor(Duration.ofSeconds(61));
        // 61 s passes the first one-minute tick, giving one timer log line.
        assertEquals(1, logged("galtetec_ad_log", "admob 进入定时任务").size());

        game.pause();
        idleFor(Duration.ofMinutes(3));
        // Three paused minutes add no line, so the timer does not run while paused.
        assertEquals(1, logged("galtetec_ad_log", "admob 进入定时任务").size());

        game.resume();
        idleFor(Duration.ofSeconds(61));
        // After the resume, another 61 s gives a second line, so the timer runs again.
        assertEquals(2, logged("galtetec_ad_log", "admob 进入定时任务").size());
    }
}
