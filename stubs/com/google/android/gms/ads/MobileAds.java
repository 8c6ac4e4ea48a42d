// Stand-in for Google Mobile Ads (AdMob): initializes the stand-in SDK and holds the test switches.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.google.ads.mediation.adcolony.AdColonyMediationAdapter;
import com.google.ads.mediation.tapjoy.TapjoyMediationAdapter;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class MobileAds {
    /** Test switch: every load fails with code 3 "No fill.". */
    public static boolean noFill = false;
    /** Test switch: a rewarded ad is dismissed before the reward. */
    public static boolean closeEarly = false;
    /** Test switch: value of each impression's paid event. */
    public static long paidValueMicros = 1000;

    private static final String[] ADAPTERS = {
        MobileAds.class.getName(),
        AdColonyMediationAdapter.class.getName(),
        TapjoyMediationAdapter.class.getName(),
    };

    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        final long start = SystemClock.uptimeMillis();
        Log.d("Ads", "MobileAds.initialize(context=" + context + ", listener=" + listener + ")");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                int latency = (int) (SystemClock.uptimeMillis() - start);
                Map<String, AdapterStatus> map = new LinkedHashMap<>();
                for (String adapter : ADAPTERS) {
                    // Every adapter is reported ready with the same latency, while in Google
                    // Mobile Ads each adapter's state and latency come from its own
                    // initialization, and each status also carries an initialization state, which
                    // this stub lacks.
                    map.put(adapter, new Status("Ready", latency));
                }
                Map<String, AdapterStatus> statusMap = Collections.unmodifiableMap(map);
                Log.d("Ads", "MobileAds initialized: " + statusMap.keySet() + ", latency " + latency + " ms");
                if (listener != null) {
                    listener.onInitializationComplete(new InitializationStatus() {
                        @Override
                        public Map<String, AdapterStatus> getAdapterStatusMap() {
                            return statusMap;
                        }
                    });
                }
            }
        });
    }

    private static final class Status implements AdapterStatus {
        private final String description;
        private final int latency;

        private Status(String description, int latency) {
            this.description = description;
            this.latency = latency;
        }

        @Override
        public String getDescription() {
            return description;
        }

        @Override
        public int getLatency() {
            return latency;
        }

        @Override
        public String toString() {
            return "AdapterStatus{description='" + description + "', latency=" + latency + "}";
        }
    }
}
