/*
 * Tests how rewarded and interstitial serving switches between AdMob and IronSource after load
 * errors and misses, and that each switch holds for three minutes. The tests also cover daily
 * revenue tiers and the cap on parallel requests. Static fields such as MobileAds.noFill,
 * IronSource.noFill and MobileAds.paidValueMicros script each network's answers. events counts
 * AppsFlyer events, and heard() lists the game callbacks that fired in order.
 */
package com.obnenor.galtetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.cocos2dx.cpp.GameRunner.heard;
import static org.cocos2dx.cpp.GameRunner.idle;
import static org.cocos2dx.cpp.GameRunner.idleFor;
import static org.cocos2dx.cpp.GameRunner.logged;
import static org.cocos2dx.cpp.GameRunner.start;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

import com.galtetec.admobsdk.admobInit.AdmobInit;
import com.galtetec.admobsdk.admobUtils.AdCashUtils;
import com.google.android.gms.ads.MobileAds;
import com.ironsource.mediationsdk.IronSource;
import com.obnenor.helper.PlatformHelper;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.GameRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;

@RunWith(GameRunner.class)
public class AdSupplierTest {

    /**
     * The trailing space keeps one event name from also matching a longer name that starts with
     * it.
     */
    private static int events(String name) {
        return logged("AppsFlyer", "logEvent " + name + " ").size();
    }

    /** A rewarded miss on IronSource, more than the 10 s reload throttle after the last. */
    private static void missVideo() {
        idleFor(Duration.ofSeconds(11));
        // Asking while nothing is loaded counts as a miss, and the idle() that follows lets the
        // reload run.
        assertFalse(PlatformHelper.isVideoActive());
        idle();
    }

    @Test
    public void admobLoadErrorsMoveServingToIronSource() {
        // With AdMob never filling, both ad types switch to IronSource once, which logs one event
        // for each.
        MobileAds.noFill = true;
        start();
        assertEquals(1, events("admob_is_rwd"));
        assertEquals(1, events("admob_is_intl"));

        assertTrue(PlatformHelper.isVideoActive());
        PlatformHelper.showVideo(0);
        idle();
        // This first query may only start a load, so its answer is ignored; after idle() the same
        // query reports ready.
        PlatformHelper.isInterstitialActive(1);
        idle();
        assertTrue(PlatformHelper.isInterstitialActive(1));
        PlatformHelper.showInterstitial(1);
        idle();

        // The callbacks arrive in the order the ads were shown, each show followed by its finish.
        assertEquals(Arrays.asList("videoADShowSuccess", "videoADFinished", "interstitialADShowSuccessCallback", "interstitialADFinished"), heard());
        assertEquals(1, logged("IronSource", "showRewardedVideo DefaultRewardedVideo").size());
        assertEquals(1, logged("IronSource", "showInterstitial DefaultInterstitial").size());
    }

    @Test
    public void loadErrorsWithoutResponseInfoCountTowardsTheSwitch() {
        // Without an active network the load errors carry no response info, yet each ad type still
        // switches once.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        start();
        assertEquals(1, events("admob_is_rwd"));
        assertEquals(1, events("admob_is_intl"));
    }

    @Test
    public void interstitialsSwitchedToIronSourceBeforeAnyLoadCanBeQueried() {
        // runs right after the activity's creation, before the first cache pass
        new Handler(Looper.getMainLooper()).post(() -> {
            // setintAd(true) puts interstitials on IronSource before anything has loaded, so the
            // query right after it reports false.
            AdCashUtils.setintAd(true);
            assertFalse(PlatformHelper.isInterstitialActive(1));
        });
        start();
        assertTrue(AdCashUtils.isAdInterstitialSupplier());
    }

    @Test
    public void ironSourceMissesMoveServingBackAtTheThreshold() {
        MobileAds.noFill = true;
        start();
        // Waiting three minutes ends the hold on the switch made at start, so misses can switch
        // serving back.
        idleFor(Duration.ofMinutes(3));
        IronSource.noFill = true;

        // switchNum 2 x one IronSource id x parallel 2
        missVideo();
        missVideo();
        missVideo();
        // After three of the four misses the threshold needs, serving is still on IronSource.
        assertTrue(AdCashUtils.isAdRewardSupplier());
        missVideo();
        assertFalse(AdCashUtils.isAdRewardSupplier());
        // The single switch back logs exactly one IronSource-to-AdMob event.
        assertEquals(1, events("is_admob_rwd"));
    }

    @Test
    public void eachSwitchHoldsForThreeMinutesInBothDirections() {
        MobileAds.noFill = true;
        IronSource.noFill = true;
        start();
        // AdMob fails at start, so rewarded serving begins on IronSource even though IronSource
        // does not fill either.
        assertTrue(AdCashUtils.isAdRewardSupplier());

        // Five misses are more than the threshold, but the switch made at start is still inside
        // its three-minute hold.
        for (int i = 0; i < 5; i++) {
            missVideo();
        }
        assertTrue(AdCashUtils.isAdRewardSupplier());
        // Once the hold has passed, a single further miss is enough to switch back.
        idleFor(Duration.ofMinutes(3));
        missVideo();
        assertFalse(AdCashUtils.isAdRewardSupplier());

        // back on AdMob, whose cache passes fail each minute
        idleFor(Duration.ofMinutes(2));
        // Two minutes after switching back, the new hold still keeps serving on AdMob.
        assertFalse(AdCashUtils.isAdRewardSupplier());
        idleFor(Duration.ofMinutes(2));
        // After four minutes in total, AdMob's failed cache passes have switched serving again,
        // the second event of its kind.
        assertTrue(AdCashUtils.isAdRewardSupplier());
        assertEquals(2, events("admob_is_rwd"));
    }

    @Test
    public void rewardedRevenueFiresEachTierOncePerDay() {
        // Each rewarded view earns 200000 micros, which is 0.2 in currency units, so the day's
        // total climbs by 0.2 per view.
        MobileAds.paidValueMicros = 200000;
        start();

        PlatformHelper.showVideo(0);
        idle();
        // A total of 0.2 fires the Top50 tier but not yet the Top40 tier.
        assertEquals(1, events("AdLTV_OneDay_Top50Percent"));
        assertEquals(0, events("AdLTV_OneDay_Top40Percent"));

        PlatformHelper.showVideo(0);
        idle();
        // A total of 0.4 fires Top40, while Top50 does not fire a second time on the same day.
        assertEquals(1, events("AdLTV_OneDay_Top50Percent"));
        assertEquals(1, events("AdLTV_OneDay_Top40Percent"));
        assertEquals(0, events("AdLTV_OneDay_Top30Percent"));

        // the next day's first start resets the total and the tiers
        idleFor(Duration.ofDays(1));
        // Building the activity again a day later resets the day's total, so 0.2 fires Top50 again
        // and Top40 stays at 1.
        Robolectric.buildActivity(AppActivity.class).setup();
        idle();
        PlatformHelper.showVideo(0);
        idle();
        assertEquals(2, events("AdLTV_OneDay_Top50Percent"));
        assertEquals(1, events("AdLTV_OneDay_Top40Percent"));
    }

    @Test
    public void parallelRequestsAreCappedAtFive() {
        // The requested 8 is capped at 5, and setParallel returns the instance so that getParallel
        // can be chained on it.
        assertEquals(5, AdmobInit.getInstance().setParallel(8).getParallel());
    }
}
