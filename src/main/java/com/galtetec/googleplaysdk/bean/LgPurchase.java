package com.galtetec.googleplaysdk.bean;

import com.android.billingclient.api.Purchase;

public class LgPurchase {

    private final Purchase purchase;

    public LgPurchase(Purchase purchase) {
        this.purchase = purchase;
    }

    public String getPurchaseToken() {
        return purchase.getPurchaseToken();
    }

    /**
     * The product id; an in-app purchase holds one product.
     */
    public String getSkus() {
        return purchase.getSkus().get(0);
    }
}
