/*
 * Replaces the native callbacks of PlatformHelper with recorders. Each one appends its own name to
 * the shared calls list, and purchaseRecover also appends the product id. Tests read the C++
 * side's view through GameRunner.heard(), and GameHost prints it by index.
 */
package com.obnenor.helper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.List;

/**
 * The C++ game's side of PlatformHelper: each native callback it hears, in order.
 * Registered for every test in robolectric.properties.
 */
@Implements(PlatformHelper.class)
public class ShadowPlatformHelper {
    /**
     * Shared by all callbacks and read in place by GameHost, which keeps an index into it;
     * GameRunner.heard() hands tests a copy.
     */
    public static final List<String> calls = new ArrayList<>();

    @Implementation
    protected static void purchaseSuccess() {
        calls.add("purchaseSuccess");
    }

    @Implementation
    protected static void purchaseFail() {
        calls.add("purchaseFail");
    }

    @Implementation
    protected static void purchaseRecover(String id) {
        // The id is appended after a space, so a recovery reads as one string such as
        // "purchaseRecover gem_pack".
        calls.add("purchaseRecover " + id);
    }

    @Implementation
    protected static void interstitialADFinished() {
        calls.add("interstitialADFinished");
    }

    @Implementation
    protected static void interstitialADFailed() {
        calls.add("interstitialADFailed");
    }

    @Implementation
    protected static void interstitialADShowSuccessCallback() {
        calls.add("interstitialADShowSuccessCallback");
    }

    @Implementation
    protected static void interstitialADNotReadyCallback() {
        calls.add("interstitialADNotReadyCallback");
    }

    @Implementation
    protected static void videoADFinished() {
        calls.add("videoADFinished");
    }

    @Implementation
    protected static void videoADFailed() {
        calls.add("videoADFailed");
    }

    @Implementation
    protected static void videoADShowSuccess() {
        calls.add("videoADShowSuccess");
    }

    @Implementation
    protected static void videoADSkipped() {
        calls.add("videoADSkipped");
    }

    @Implementation
    protected static void videoADNotReady() {
        calls.add("videoADNotReady");
    }

    @Resetter
    public static void reset() {
        // Robolectric runs this resetter between tests, so one test's callbacks do not show up in
        // the next test's heard().
        calls.clear();
    }
}
