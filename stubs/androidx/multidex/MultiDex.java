// Stand-in for the AndroidX MultiDex library: install is a no-op.
package androidx.multidex;

import android.content.Context;

public final class MultiDex {
    private MultiDex() {
    }

    public static void install(Context context) {
        // Nothing to do: the platform loads secondary dex files itself.
    }
}
