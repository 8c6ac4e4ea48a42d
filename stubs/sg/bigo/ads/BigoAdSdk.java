// Stand-in for the Bigo Ads SDK: logs initialisation with the app id.
package sg.bigo.ads;

import android.content.Context;
import android.util.Log;

import sg.bigo.ads.api.AdConfig;

public final class BigoAdSdk {
    private static final String TAG = "Bigo";

    private BigoAdSdk() {
    }

    public static void initialize(Context context, AdConfig config) {
        Log.i(TAG, "initialize appId=" + (config == null ? null : config.getAppId()));
    }
}
