// Stand-in for Google Mobile Ads (AdMob): an ad request carrying per-adapter network extras.
package com.google.android.gms.ads;

import android.os.Bundle;
import android.util.Log;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class AdRequest {
    private final Map<String, Bundle> networkExtras;

    private AdRequest(Map<String, Bundle> networkExtras) {
        this.networkExtras = Collections.unmodifiableMap(new LinkedHashMap<>(networkExtras));
    }

    /** Extras per adapter class name (used by the stand-in's load logging). */
    Map<String, Bundle> networkExtras() {
        return networkExtras;
    }

    public static class Builder {
        private final Map<String, Bundle> networkExtras = new LinkedHashMap<>();

        public Builder() {
        }

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            Log.d("Ads", "AdRequest.Builder.addNetworkExtrasBundle(" + adapterClass.getName() + ", " + extras + ")");
            networkExtras.put(adapterClass.getName(), extras);
            return this;
        }

        public AdRequest build() {
            Log.d("Ads", "AdRequest.Builder.build() with extras for " + networkExtras.keySet());
            return new AdRequest(networkExtras);
        }
    }
}
