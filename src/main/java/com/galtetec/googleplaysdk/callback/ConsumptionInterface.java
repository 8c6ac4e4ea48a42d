/*
 * Result of consuming a purchase: success, or an error message.
 */
package com.galtetec.googleplaysdk.callback;

public interface ConsumptionInterface {
    void successful();

    void onError(String err);
}
