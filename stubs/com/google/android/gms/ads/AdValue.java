// Stand-in for Google Mobile Ads (AdMob): the value of one paid impression.
package com.google.android.gms.ads;

public class AdValue {
    private final String currencyCode;
    private final int precisionType;
    private final long valueMicros;

    AdValue(String currencyCode, int precisionType, long valueMicros) {
        this.currencyCode = currencyCode;
        this.precisionType = precisionType;
        this.valueMicros = valueMicros;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    /** 1 = estimated. */
    public int getPrecisionType() {
        // Google Mobile Ads names these values as AdValue.PrecisionType constants, which this stub
        // lacks.
        return precisionType;
    }

    public long getValueMicros() {
        return valueMicros;
    }

    @Override
    public String toString() {
        return "AdValue{" + valueMicros + " micros " + currencyCode + ", precision " + precisionType + "}";
    }
}
