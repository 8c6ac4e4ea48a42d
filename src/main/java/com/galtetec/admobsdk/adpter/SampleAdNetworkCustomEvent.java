/*
 * Mediation adapter with no behavior of its own: initialize returns without calling the completion
 * callback or reading the configurations, and getSDKVersionInfo and getVersionInfo both return
 * null instead of a VersionInfo.
 */
package com.galtetec.admobsdk.adpter;

import android.content.Context;

import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationConfiguration;
import com.google.android.gms.ads.mediation.VersionInfo;

import java.util.List;

public class SampleAdNetworkCustomEvent extends Adapter {

    @Override
    public void initialize(Context context, InitializationCompleteCallback initializationCompleteCallback, List<MediationConfiguration> list) {

    }

    public VersionInfo getSDKVersionInfo() {
        return null;
    }

    public VersionInfo getVersionInfo() {
        return null;
    }
}
