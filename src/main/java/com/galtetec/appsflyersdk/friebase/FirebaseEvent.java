package com.galtetec.appsflyersdk.friebase;

import com.galtetec.interactivesdk.config.GameConfig;
import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseEvent {

    private static FirebaseEvent firebaseEvent;

    public static FirebaseEvent getInstance() {
        if (firebaseEvent == null) {
            firebaseEvent = new FirebaseEvent();
        }
        return firebaseEvent;
    }

    /**
     * Hands the GDPR flag to Firebase Analytics as the user property "gdpr".
     */
    public void gdpr(boolean gdpr) {
        FirebaseAnalytics.getInstance(GameConfig.getActivity()).setUserProperty("gdpr", String.valueOf(gdpr));
    }
}
