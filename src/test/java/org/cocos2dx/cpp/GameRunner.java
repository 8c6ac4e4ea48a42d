package org.cocos2dx.cpp;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;

import com.obnenor.helper.ShadowPlatformHelper;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.shadows.ShadowLog;

import java.security.Permission;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs each test in a sandbox of its own, so that the app's singletons and static state start as
 * on a fresh start of the game; and starts the game as Android and the C++ host do.
 */
public class GameRunner extends RobolectricTestRunner {

    public GameRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // A configuration of its own per test method gets that test a sandbox of its own.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquireClass(method.getDeclaringClass().getName() + "$" + method.getName())
                .build();
    }

    /** Starts AppActivity (the app is already up) and lets the ads preload. */
    public static AppActivity start() {
        // Robolectric's clock starts near zero, a device's at today's date (the day key and the ad
        // supplier cooldown read it).
        SystemClock.setCurrentTimeMillis(Instant.now().toEpochMilli());
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    public static void idleFor(Duration duration) {
        shadowOf(getMainLooper()).idleFor(duration);
    }

    /**
     * Runs the call and gives the status it exits the JVM with, or null when it does not exit. The
     * guard lives here, out of the instrumented packages, so that Robolectric does not hook it.
     */
    public static Integer exitStatus(Runnable call) {
        SecurityManager before = System.getSecurityManager();
        final int[] status = {-1};
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit " + code);
            }
        });
        try {
            call.run();
            return null;
        } catch (SecurityException exit) {
            return status[0];
        } finally {
            System.setSecurityManager(before);
        }
    }

    /** The native callbacks the game heard so far, in order. */
    public static List<String> heard() {
        return new ArrayList<>(ShadowPlatformHelper.calls);
    }

    /** The messages logged under the tag that contain the text. */
    public static List<String> logged(String tag, String text) {
        List<String> found = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                found.add(item.msg);
            }
        }
        return found;
    }
}
