// Stand-in for Google Play Billing: a store that answers unpaid. A billing flow ends without a purchase
// and nothing is owned; only code among the tests (in this package) puts a purchase into it.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {
    private static final String TAG = "Billing";

    /** Purchases the store holds for this user. */
    static final List<Purchase> owned = new ArrayList<>();
    /** Purchase that the next billing flow for its product ends with; the store itself never adds one. */
    static final Map<String, Purchase> paidFlows = new HashMap<>();

    public static final class SkuType {
        public static final String INAPP = "inapp";
    }

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * The context is ignored in this stub, whereas the real library binds to Google Play through
     * it.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(final BillingClientStateListener stateListener) {
        main.post(() -> stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, "")));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener detailsListener) {
        final List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skus) {
            // Every requested SKU gets details here, unlike Google Play, which returns only
            // products set up for the app.
            details.add(new SkuDetails(sku, params.type));
        }
        main.post(() -> detailsListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), details));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        final String sku = params.skuDetails.getSku();
        Log.i(TAG, "launchBillingFlow " + sku + " account " + params.accountId + " on " + activity.getClass().getName());
        for (Purchase purchase : owned) {
            if (purchase.getSkus().contains(sku)) {
                return update(new BillingResult(BillingResponseCode.ITEM_ALREADY_OWNED, "Item already owned."), null);
            }
        }
        Purchase paid = paidFlows.remove(sku);
        if (paid == null) {
            // No purchase screen appears: without a queued purchase the flow ends at once as
            // user-canceled. The real client shows Google Play's purchase screen instead.
            update(new BillingResult(BillingResponseCode.USER_CANCELED, "Billing flow closed without a purchase."), null);
        } else {
            owned.add(paid);
            update(new BillingResult(BillingResponseCode.OK, ""), Collections.singletonList(paid));
        }
        return new BillingResult(BillingResponseCode.OK, "");
    }

    private BillingResult update(final BillingResult result, final List<Purchase> purchases) {
        Log.i(TAG, "onPurchasesUpdated " + result.getResponseCode() + " " + purchases);
        main.post(() -> listener.onPurchasesUpdated(result, purchases));
        return result;
    }

    public void queryPurchasesAsync(String skuType, final PurchasesResponseListener purchasesListener) {
        final List<Purchase> purchases = new ArrayList<>(owned);
        main.post(() -> purchasesListener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK, ""), purchases));
    }

    public void consumeAsync(ConsumeParams params, final ConsumeResponseListener consumeListener) {
        final String token = params.getPurchaseToken();
        boolean consumed = owned.removeIf(purchase -> purchase.getPurchaseToken().equals(token));
        Log.i(TAG, "consume " + token + (consumed ? "" : ": not owned"));
        final BillingResult result = consumed ? new BillingResult(BillingResponseCode.OK, "")
                : new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "Item not owned.");
        main.post(() -> consumeListener.onConsumeResponse(result, token));
    }
}
