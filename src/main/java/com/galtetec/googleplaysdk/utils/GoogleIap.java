/*
 * Starts a Google Play in-app purchase. It first stores the callback and the product in
 * GooglePlayUtils' static fields. It then connects the shared client, looks up the product's
 * details, and launches the billing flow with the first match. The purchase result does not come
 * back here: it arrives through GooglePlayUtils' purchases listener, which reads those static
 * fields. Only a connection failure or a failed product lookup is reported directly through fail.
 * Because the callback is static, a second purchase started before the first one ends takes over
 * the first one's result.
 */
package com.galtetec.googleplaysdk.utils;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.galtetec.googleplaysdk.callback.PlayInterface;
import com.galtetec.interactivesdk.config.GameConfig;
import com.galtetec.interactivesdk.utils.Utils;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class GoogleIap {

    private static GoogleIap googleIap;

    /**
     * When on, only a purchase in the PURCHASED state is reported as paid.
     */
    boolean verifyResult;

    public static GoogleIap getInstance() {
        if (googleIap == null) {
            googleIap = new GoogleIap();
        }
        return googleIap;
    }

    /**
     * GooglePlayUtils' purchasesUpdated reads this flag for each purchase that reaches it.
     */
    public void setVerifyResult(boolean verifyResult) {
        this.verifyResult = verifyResult;
    }

    /**
     * Starts the billing flow for the product on GameConfig's activity; the result reaches
     * playInterface through GooglePlayUtils.
     */
    public void googleInapp(final String sku, Map<String, String> values, final String accountId, final PlayInterface playInterface) {
        Utils.log("google play 购买:" + sku + " " + values);
        // Both fields must be set before the flow launches, because the purchases listener reads
        // them once the store answers.
        GooglePlayUtils.playInterface = playInterface;
        GooglePlayUtils.sku = sku;
        final BillingClient client = GooglePlayUtils.client();
        client.startConnection(new GooglePlayUtils.Connected() {
            @Override
            void ready() {
                // The product type comes from GooglePlayUtils.type, which is INAPP unless it has
                // been changed.
                SkuDetailsParams params = SkuDetailsParams.newBuilder()
                        .setSkusList(Collections.singletonList(sku))
                        .setType(GooglePlayUtils.type)
                        .build();
                client.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                        // An OK answer with no details also fails, and then the code passed on is
                        // OK; for example, an unknown sku gives fail(OK, "no product <sku>").
                        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || skuDetailsList == null || skuDetailsList.isEmpty()) {
                            playInterface.fail(billingResult.getResponseCode(), "no product " + sku);
                            return;
                        }
                        // The account id is attached to the purchase so that it can be matched to
                        // the player later.
                        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                .setSkuDetails(skuDetailsList.get(0))
                                .setObfuscatedAccountId(accountId)
                                .build();
                        // The flow opens on GameConfig's current activity, and its outcome goes to
                        // the client's PurchasesUpdatedListener.
                        client.launchBillingFlow(GameConfig.getActivity(), flowParams);
                    }
                });
            }

            @Override
            void failed(BillingResult billingResult) {
                // The connection was refused, so no lookup runs; the client's response code and
                // debug message are passed on.
                playInterface.fail(billingResult.getResponseCode(), billingResult.getDebugMessage());
            }
        });
    }
}
