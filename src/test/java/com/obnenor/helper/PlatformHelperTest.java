/*
 * Covers PlatformHelper's device and app helpers on a started AppActivity: analytics events, view
 * intents for links and rating, the two-step quit, the debug flag, the signing digest, vibration
 * and the IronSource integration check. Results are read from Robolectric shadows for started
 * intents, toasts, the vibrator and the package manager, and from log lines through
 * GameRunner.logged(). Exits are trapped by GameRunner.exitStatus().
 */
package com.obnenor.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.cocos2dx.cpp.GameRunner.exitStatus;
import static org.cocos2dx.cpp.GameRunner.idle;
import static org.cocos2dx.cpp.GameRunner.logged;
import static org.cocos2dx.cpp.GameRunner.start;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Vibrator;

import com.galtetec.ironsourcsdk.IronSourcInit;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.GameRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

@RunWith(GameRunner.class)
public class PlatformHelperTest {

    @Test
    public void aGameEventReachesAppsFlyer() {
        start();

        PlatformHelper.event_lc("level_start");

        // An event with no values is logged with an empty map, {}.
        assertEquals(1, logged("AppsFlyer", "logEvent level_start {}").size());
    }

    @Test
    public void linksAndRatingOpenViewIntents() {
        AppActivity activity = start();

        PlatformHelper.openURL("https://example.com/help");
        PlatformHelper.comment();
        idle();

        // the newest start comes first
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // comment() opens the store page of the app's package, org.cocos2dx.cpp, and sets
        // FLAG_ACTIVITY_NEW_TASK on that intent, which is checked below.
        assertEquals(Uri.parse("market://details?id=org.cocos2dx.cpp"), store.getData());
        Intent url = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, url.getAction());
        assertEquals(Uri.parse("https://example.com/help"), url.getData());
        assertTrue((store.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void aSecondQuitWithinTwoSecondsFinishesAndExits() {
        AppActivity activity = start();
        PlatformHelper.quitGame("Press again to exit");
        assertEquals("Press again to exit", ShadowToast.getTextOfLatestToast());

        // exitStatus() turns the JVM exit into a returned status, here 0, so the second quit
        // within two seconds can be tested without ending the run.
        assertEquals(Integer.valueOf(0), exitStatus(() -> PlatformHelper.quitGame("Press again to exit")));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aQuitAfterTwoSecondsShowsTheTipsAgain() throws InterruptedException {
        AppActivity activity = start();
        PlatformHelper.quitGame("Press again to exit");
        // 2300 ms is past the two-second window, so the next quit counts as a first one again: it
        // shows a second toast and does not finish the activity.
        Thread.sleep(2300);

        PlatformHelper.quitGame("Press again to exit");

        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void deviceQueriesReadTheAppAndTheDevice() {
        AppActivity activity = start();
        assertFalse(PlatformHelper.isDebug());
        // isDebug() follows FLAG_DEBUGGABLE as it stands when called, so setting the flag flips
        // the answer.
        activity.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        assertTrue(PlatformHelper.isDebug());

        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo("org.cocos2dx.cpp").signatures =
                new Signature[]{new Signature("0123456789abcdef")};
        // The signature gives a 20-byte digest printed as upper-case hex pairs joined by colons.
        assertEquals("0C:A2:EA:DB:52:9A:C2:E6:3A:BF:9B:4A:E3:DF:8E:E1:21:F1:05:47", PlatformHelper.getSigning());

        PlatformHelper.vibrate();
        // vibrate() asks for 300 ms.
        assertEquals(300, shadowOf((Vibrator) activity.getSystemService(Vibrator.class)).getMilliseconds());
    }

    @Test
    public void theIronSourceIntegrationCheckReportsOnTheGameActivity() {
        start();

        IronSourcInit.getInstance().testSdk();

        // testSdk() logs each check under the IronSource tag, and the activity line shows the
        // check ran on AppActivity.
        assertEquals(1, logged("IronSource", "IronSource.init VERIFIED appKey=YOUR_IRONSOURCE_APP_KEY").size());
        assertEquals(1, logged("IronSource", "android.permission.INTERNET VERIFIED").size());
        assertEquals(1, logged("IronSource", "activity org.cocos2dx.cpp.AppActivity").size());
    }
}
