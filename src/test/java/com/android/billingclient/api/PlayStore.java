package com.android.billingclient.api;

import java.util.List;

/**
 * Tests' own door into the billing stand-in: only tests put paid or owned purchases into the store.
 */
public class PlayStore {

    /** The next billing flow for the product ends with a purchase in that state. */
    public static void sellNext(String sku, String token, int purchaseState) {
        BillingClient.paidFlows.put(sku, new Purchase(sku, token, purchaseState));
    }

    public static void own(String sku, String token) {
        BillingClient.owned.add(new Purchase(sku, token, Purchase.PurchaseState.PURCHASED));
    }

    public static List<Purchase> owned() {
        return BillingClient.owned;
    }
}
