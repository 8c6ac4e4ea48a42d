package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Vibrator;

import com.obnenor.helper.PlatformHelper;
import com.obnenor.helper.ShadowPlatformHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * Stands in for the C++ game: starts the app and AppActivity, then calls the PlatformHelper methods
 * given as -Dcalls="name arg arg;name arg" (the last parameter takes the rest of the words) and prints
 * each result, each native callback they brought and what they asked of Android (activities started,
 * toasts, vibrations); a call that exits the app ends the run. Run: mvn -q test -Dtest=GameHost -Dcalls="..."
 */
@RunWith(GameRunner.class)
public class GameHost {

    @Test
    public void run() throws Exception {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.tag + ": " + item.msg);
        }
        ShadowLog.stream = System.out;
        Vibrator vibrator = GameRunner.start().getSystemService(Vibrator.class);
        int heard = ShadowPlatformHelper.calls.size();
        int toasts = ShadowToast.shownToastCount();
        for (String call : System.getProperty("calls", "").split(";")) {
            String[] words = call.trim().split(" ");
            if (words[0].isEmpty()) {
                continue;
            }
            Method method = find(words[0], words.length - 1);
            Class<?>[] types = method.getParameterTypes();
            Object[] args = new Object[types.length];
            for (int i = 0; i < args.length; i++) {
                String text = i < args.length - 1 ? words[i + 1] : String.join(" ", Arrays.copyOfRange(words, i + 1, words.length));
                args[i] = types[i] == int.class ? (Object) Integer.parseInt(text) : text;
            }
            Object[] result = new Object[1];
            Integer exit = GameRunner.exitStatus(() -> {
                result[0] = invoke(method, args);
                GameRunner.idle();
            });
            System.out.println("call " + words[0] + Arrays.toString(args).replace('[', '(').replace(']', ')')
                    + " -> " + (method.getReturnType() == void.class ? "void" : result[0]));
            for (; heard < ShadowPlatformHelper.calls.size(); heard++) {
                System.out.println("native " + ShadowPlatformHelper.calls.get(heard));
            }
            // What the call asked of Android: activities started, a toast shown, a vibration.
            for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                System.out.println("start " + intent.getAction() + " " + intent.getDataString());
            }
            if (toasts < ShadowToast.shownToastCount()) {
                toasts = ShadowToast.shownToastCount();
                System.out.println("toast " + ShadowToast.getTextOfLatestToast());
            }
            if (shadowOf(vibrator).isVibrating()) {
                System.out.println("vibrate " + shadowOf(vibrator).getMilliseconds() + " ms");
                ShadowVibrator.reset();
            }
            if (exit != null) {
                // The game is gone: the calls after this one are not run.
                System.out.println("exit " + exit);
                return;
            }
        }
    }

    /** Runs the method; an exception it throws (such as the exit trap's) passes on unwrapped. */
    private static Object invoke(Method method, Object[] args) {
        try {
            return method.invoke(null, args);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            throw new IllegalStateException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The public static method of that name with the most parameters that the words can fill. */
    private static Method find(String name, int words) {
        Method found = null;
        for (Method method : PlatformHelper.class.getMethods()) {
            int count = method.getParameterCount();
            if (method.getName().equals(name) && count <= words && (found == null || count > found.getParameterCount())) {
                found = method;
            }
        }
        if (found == null) {
            throw new IllegalArgumentException("no PlatformHelper." + name + " for " + words + " arguments");
        }
        return found;
    }
}
