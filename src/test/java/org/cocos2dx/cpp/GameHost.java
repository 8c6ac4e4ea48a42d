package org.cocos2dx.cpp;

import com.obnenor.helper.PlatformHelper;
import com.obnenor.helper.ShadowPlatformHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * Stands in for the C++ game: starts the app and AppActivity, then calls the PlatformHelper methods
 * given as -Dcalls="name arg arg;name arg" (the last parameter takes the rest of the words) and prints
 * each result and each native callback they brought. Run: mvn -q test -Dtest=GameHost -Dcalls="..."
 */
@RunWith(GameRunner.class)
public class GameHost {

    @Test
    public void run() throws Exception {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.tag + ": " + item.msg);
        }
        ShadowLog.stream = System.out;
        GameRunner.start();
        int heard = ShadowPlatformHelper.calls.size();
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
            Object result = method.invoke(null, args);
            GameRunner.idle();
            System.out.println("call " + words[0] + Arrays.toString(args).replace('[', '(').replace(']', ')')
                    + " -> " + (method.getReturnType() == void.class ? "void" : result));
            for (; heard < ShadowPlatformHelper.calls.size(); heard++) {
                System.out.println("native " + ShadowPlatformHelper.calls.get(heard));
            }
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
