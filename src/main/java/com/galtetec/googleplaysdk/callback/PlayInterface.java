package com.galtetec.googleplaysdk.callback;

import com.galtetec.googleplaysdk.bean.LgPurchase;

public interface PlayInterface {
    /**
     * Paid.
     */
    void succ(LgPurchase lgPurchase);

    void fail(int code, String msg);

    /**
     * The item was already owned; this is the purchase that holds it.
     */
    void expend(LgPurchase lgPurchase);
}
