// Stand-in for the IronSource SDK: revenue data for one shown ad; fields the stand-in cannot know are null.
package com.ironsource.mediationsdk.impressionData;

import java.util.Locale;
import java.util.UUID;

/**
 * Values are built locally: random UUID auction id, locale country, fixed network and precision,
 * other fields null; the real SDK fills them from reported impression data.
 */
public class ImpressionData {
    private final Double revenue;
    private final String auctionId = UUID.randomUUID().toString();
    private final String adUnit;
    private final String placement;
    private final Double lifetimeRevenue;
    private final String country = Locale.getDefault().getCountry();

    public ImpressionData(String adUnit, String placement, double revenue, double lifetimeRevenue) {
        this.adUnit = adUnit;
        this.placement = placement;
        this.revenue = revenue;
        this.lifetimeRevenue = lifetimeRevenue;
    }

    public Double getRevenue() {
        return revenue;
    }

    public String getAuctionId() {
        return auctionId;
    }

    public String getAdUnit() {
        return adUnit;
    }

    public String getAdNetwork() {
        return "ironsource";
    }

    public String getInstanceName() {
        return null;
    }

    public String getInstanceId() {
        return null;
    }

    public String getCountry() {
        return country;
    }

    public String getPlacement() {
        return placement;
    }

    public String getPrecision() {
        return "BID";
    }

    public String getAb() {
        return null;
    }

    public String getSegmentName() {
        return null;
    }

    public Double getLifetimeRevenue() {
        return lifetimeRevenue;
    }

    public String getEncryptedCPM() {
        return null;
    }

    @Override
    public String toString() {
        return "ImpressionData adUnit=" + adUnit + " placement=" + placement + " revenue=" + revenue
                + " lifetimeRevenue=" + lifetimeRevenue + " auctionId=" + auctionId;
    }
}
