package com.galtetec.googleplaysdk.callback;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface PurchasesResultInterface {
    /**
     * The purchases the store still holds for this user.
     */
    void onBillingSetupFinished(List<Purchase> list);

    void onError(String message);
}
