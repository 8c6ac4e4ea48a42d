/*
 * Runs Google Play in-app purchases through the galtetec Play wrapper and consumes what was
 * bought. googleplayInapp reports success or failure to PlatformHelper and consumes the purchase
 * in either callback. queryPurchasesList consumes every purchase still owned.
 */
package com.obnenor.galtetec;

import android.app.Activity;

import com.android.billingclient.api.Purchase;
import com.galtetec.googleplaysdk.bean.LgPurchase;
import com.galtetec.googleplaysdk.callback.ConsumptionInterface;
import com.galtetec.googleplaysdk.callback.PlayInterface;
import com.galtetec.googleplaysdk.callback.PurchasesResultInterface;
import com.galtetec.googleplaysdk.utils.GoogleIap;
import com.galtetec.googleplaysdk.utils.GooglePlayUtils;
import com.obnenor.helper.PlatformHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LCIAPHelper {

    static Activity _context;
    /**
     * Overwritten by each googleplayInapp call, so they hold only the latest request.
     */
    static String _currentShopId;
    static String _currentShopDollarStr;

    public static void init(Activity ctx) {
        _context = ctx;
    }

    /**
     * Both result callbacks are empty, so a consume that fails is silent and the purchase stays
     * owned until a later query retries it.
     */
    static void consumption(String googleCode, String goodsCode) {
        GooglePlayUtils.consumption(googleCode, goodsCode, new ConsumptionInterface() {
            @Override
            public void successful() {
            }

            @Override
            public void onError(String err) {
            }
        });
    }

    /**
     * dollarStr needs at least one character, and its first character is dropped for REVENUE:
     * "$4.99" becomes "4.99". An empty string throws.
     */
    public static void googleplayInapp(String shopId, String dollarStr) {
        _currentShopId = shopId;
        _currentShopDollarStr = dollarStr;

        PlayInterface purchaseInterface = new PlayInterface() {
            @Override
            public void succ(LgPurchase lgPurchase) {
                PlatformHelper.purchaseSuccess();
                LCIAPHelper.consumption(lgPurchase.getPurchaseToken(), lgPurchase.getSkus());
            }

            @Override
            public void fail(int code, String msg) {
                PlatformHelper.purchaseFail();
            }

            @Override
            public void expend(LgPurchase lgPurchase) {
                LCIAPHelper.consumption(lgPurchase.getPurchaseToken(), lgPurchase.getSkus());
                PlatformHelper.purchaseFail();
            }
        };

        Map<String, String> map = new HashMap<String, String>();
        map.put("REVENUE", _currentShopDollarStr.substring(1));
        // These GooglePlayUtils statics are shared, so starting a new purchase replaces the
        // listener and type of any earlier one.
        GooglePlayUtils.playInterface = purchaseInterface;
        GooglePlayUtils.type = GooglePlayUtils.INAPP;
        GoogleIap.getInstance().googleInapp(shopId, map, "accountid", purchaseInterface);
    }

    public static void queryPurchasesList() {
        GooglePlayUtils.queryPurchasesList(new PurchasesResultInterface() {
            @Override
            public void onBillingSetupFinished(List<Purchase> list) {
                for (int i = 0; i < list.size(); i++) {
                    Purchase purchase = list.get(i);
                    // String.valueOf on the billing library's SKU list gives its list text, such
                    // as [coins_100], not a bare SKU string.
                    consumption(purchase.getPurchaseToken(), String.valueOf(purchase.getSkus()));
                }
            }

            @Override
            public void onError(String message) {
            }
        });
    }
}
