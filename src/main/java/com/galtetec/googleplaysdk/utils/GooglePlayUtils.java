/*
 * Owns the single BillingClient, which is built lazily, and the static state that a purchase flow
 * needs. Each operation calls startConnection with a Connected subclass, and that subclass runs
 * the real work only once setup reports OK. purchasesUpdated sorts the store's purchase answers.
 * On ITEM_ALREADY_OWNED it runs queryPurchasesList to find the owned purchase for the current sku.
 * consumption consumes a purchase by its token, and queryPurchasesList returns the purchases of
 * the current type; both report to their own callback interfaces.
 */
package com.galtetec.googleplaysdk.utils;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.galtetec.googleplaysdk.bean.LgPurchase;
import com.galtetec.googleplaysdk.callback.ConsumptionInterface;
import com.galtetec.googleplaysdk.callback.PlayInterface;
import com.galtetec.googleplaysdk.callback.PurchasesResultInterface;
import com.galtetec.interactivesdk.config.GameConfig;
import com.galtetec.interactivesdk.utils.Utils;

import java.util.List;

/**
 * Holds the billing client. Its purchase results go to playInterface: paid to succ, already owned
 * to expend, anything else to fail.
 */
public class GooglePlayUtils {

    /**
     * Product type for one-time in-app products, and the default value of type.
     */
    public static final String INAPP = BillingClient.SkuType.INAPP;

    /**
     * Set by GoogleIap.googleInapp; it must not be null by the time purchasesUpdated runs, or the
     * result has nowhere to go.
     */
    public static PlayInterface playInterface;
    /**
     * Used both for looking up product details and for querying owned purchases, so a change here
     * affects both.
     */
    public static String type = INAPP;
    /**
     * Product of the running billing flow, matched against the owned purchases when the store
     * answers that it is already owned.
     */
    static String sku;

    /**
     * Created on the first call to client(); consumption and queryPurchasesList reach this field
     * directly after calling client().
     */
    private static BillingClient billingClient;

    /**
     * Runs ready() once the client is connected, failed() when the connection is refused.
     */
    abstract static class Connected implements BillingClientStateListener {
        abstract void ready();

        abstract void failed(BillingResult billingResult);

        @Override
        public void onBillingSetupFinished(BillingResult billingResult) {
            // Any code other than OK goes to failed, so ready() never runs on a client that is not
            // connected.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                ready();
            } else {
                failed(billingResult);
            }
        }
    }

    /**
     * The first call fixes the context to whichever activity GameConfig holds at that moment, and
     * every later call reuses that client.
     */
    static BillingClient client() {
        if (billingClient == null) {
            billingClient = BillingClient.newBuilder(GameConfig.getActivity())
                    .setListener(new PurchasesUpdatedListener() {
                        @Override
                        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
                            purchasesUpdated(billingResult, purchases);
                        }
                    })
                    .enablePendingPurchases()
                    .build();
        }
        return billingClient;
    }

    private static void purchasesUpdated(final BillingResult billingResult, List<Purchase> purchases) {
        // The code is copied into a final local so the anonymous query callback below can use it.
        final int code = billingResult.getResponseCode();
        Utils.log("google play 购买结果:" + code + " " + billingResult.getDebugMessage());
        // OK with a null list fails both branch tests and ends in the last else, which calls fail
        // with the OK code.
        if (code == BillingClient.BillingResponseCode.OK && purchases != null) {
            // Every purchase in the list gets its own callback, so a list of two purchases makes
            // two calls.
            for (Purchase purchase : purchases) {
                // With verification on, only a purchase that is paid for counts; a pending one fails.
                if (GoogleIap.getInstance().verifyResult && purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                    // The purchase state is passed as the code; a pending purchase, for example,
                    // gives fail(PENDING, "purchase not paid yet").
                    playInterface.fail(purchase.getPurchaseState(), "purchase not paid yet");
                } else {
                    playInterface.succ(new LgPurchase(purchase));
                }
            }
        } else if (code == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // The store only reports that the item is already owned, so the owned purchases are
            // fetched to find the one that holds the sku.
            queryPurchasesList(new PurchasesResultInterface() {
                @Override
                public void onBillingSetupFinished(List<Purchase> list) {
                    for (Purchase purchase : list) {
                        // The first owned purchase that contains the sku is reported, and the
                        // return stops the fail call below from also running.
                        if (purchase.getSkus().contains(sku)) {
                            playInterface.expend(new LgPurchase(purchase));
                            return;
                        }
                    }
                    // No owned purchase holds the sku, so the ITEM_ALREADY_OWNED code is passed on
                    // with the original debug message.
                    playInterface.fail(code, billingResult.getDebugMessage());
                }

                @Override
                public void onError(String message) {
                    playInterface.fail(code, message);
                }
            });
        } else {
            // Every other code ends here, for example USER_CANCELED or a billing error, together
            // with the store's debug message.
            playInterface.fail(code, billingResult.getDebugMessage());
        }
    }

    /**
     * goodsCode is used only in the log line. Consuming the purchase frees the product so it can
     * be bought again.
     */
    public static void consumption(final String purchaseToken, final String goodsCode, final ConsumptionInterface consumptionInterface) {
        client().startConnection(new Connected() {
            @Override
            void ready() {
                ConsumeParams params = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build();
                // The field is already set at this point, because client() ran before
                // startConnection.
                billingClient.consumeAsync(params, new ConsumeResponseListener() {
                    @Override
                    public void onConsumeResponse(BillingResult billingResult, String token) {
                        Utils.log("google play 消耗:" + goodsCode + " " + billingResult.getResponseCode());
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            consumptionInterface.successful();
                        } else {
                            consumptionInterface.onError(billingResult.getDebugMessage());
                        }
                    }
                });
            }

            @Override
            void failed(BillingResult billingResult) {
                consumptionInterface.onError(billingResult.getDebugMessage());
            }
        });
    }

    /**
     * Returns the purchases of the current type, for in-app products by default.
     */
    public static void queryPurchasesList(final PurchasesResultInterface purchasesResultInterface) {
        client().startConnection(new Connected() {
            @Override
            void ready() {
                billingClient.queryPurchasesAsync(type, new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            // On OK the list is passed on exactly as the library returned it.
                            purchasesResultInterface.onBillingSetupFinished(purchases);
                        } else {
                            purchasesResultInterface.onError(billingResult.getDebugMessage());
                        }
                    }
                });
            }

            @Override
            void failed(BillingResult billingResult) {
                purchasesResultInterface.onError(billingResult.getDebugMessage());
            }
        });
    }
}
