// Stand-in for the Smaato SDK: user gender for ad targeting.
package com.smaato.sdk.core;

public enum Gender {
    MALE, FEMALE, OTHER
}
