// Stand-in for the IronSource SDK: receives one ImpressionData per shown ad.
package com.ironsource.mediationsdk.impressionData;

public interface ImpressionDataListener {
    void onImpressionSuccess(ImpressionData impressionData);
}
