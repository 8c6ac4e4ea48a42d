/*
 * Exercises the game's in-app purchase path against the billing stub. @Before starts AppActivity,
 * and each test seeds the stub's store through PlayStore, then buys or enters the first page. It
 * idles so the callbacks the stub posts to the main looper run, then checks the native callbacks
 * heard and what the store still owns.
 */
package com.obnenor.galtetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.cocos2dx.cpp.GameRunner.heard;
import static org.cocos2dx.cpp.GameRunner.idle;
import static org.cocos2dx.cpp.GameRunner.logged;
import static org.cocos2dx.cpp.GameRunner.start;

import com.android.billingclient.api.PlayStore;
import com.android.billingclient.api.Purchase;
import com.obnenor.helper.PlatformHelper;

import org.cocos2dx.cpp.GameRunner;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Collections;

@RunWith(GameRunner.class)
public class PurchaseTest {

    @Before
    public void startGame() {
        start();
    }

    /**
     * Idling after purchase() is needed because the stub posts every billing result to the main
     * looper; without it, heard() would still be empty.
     */
    private static void buyGemPack() {
        PlatformHelper.purchase("gem_pack", "$4.99");
        idle();
    }

    @Test
    public void anUnpaidBillingFlowOnTheGameActivityFails() {
        buyGemPack();

        // With no paid flow queued, the stub ends the flow as canceled. The log shows the account
        // id passed and that the flow ran on AppActivity.
        assertEquals(1, logged("Billing", "launchBillingFlow gem_pack account accountid on org.cocos2dx.cpp.AppActivity").size());
        assertEquals(Collections.singletonList("purchaseFail"), heard());
    }

    @Test
    public void aPaidPurchaseSucceedsAndIsConsumed() {
        PlayStore.sellNext("gem_pack", "token-1", Purchase.PurchaseState.PURCHASED);
        buyGemPack();

        assertEquals(Collections.singletonList("purchaseSuccess"), heard());
        assertTrue(PlayStore.owned().isEmpty());
    }

    @Test
    public void anAlreadyOwnedItemIsConsumedAndFails() {
        // The owned purchase makes the flow answer item-already-owned; the game consumes it but
        // still reports failure.
        PlayStore.own("gem_pack", "token-old");
        buyGemPack();

        assertEquals(Collections.singletonList("purchaseFail"), heard());
        assertTrue(PlayStore.owned().isEmpty());
    }

    @Test
    public void aPendingPurchaseIsNotPaidWhileVerifying() {
        PlayStore.sellNext("gem_pack", "token-2", Purchase.PurchaseState.PENDING);
        buyGemPack();

        assertEquals(Collections.singletonList("purchaseFail"), heard());
        // The pending purchase stays owned as one item while the game reports failure.
        assertEquals(1, PlayStore.owned().size());
    }

    @Test
    public void theFirstPageConsumesEveryOwnedPurchase() {
        PlayStore.own("gem_pack", "token-a");
        PlayStore.own("coin_pack", "token-b");
        PlayStore.own("no_ads", "token-c");

        PlatformHelper.onFirstPageEnter();
        idle();

        assertTrue(PlayStore.owned().isEmpty());
        // Owned purchases are consumed silently, with no recovery or other callback reaching the
        // game.
        assertTrue(heard().isEmpty());
    }

    @Test
    public void purchaseValidationIsRefusedAndLogged() {
        LCAppsflyerHelper.playValidation("gem_pack", "signature", "{\"productId\":\"gem_pack\"}", "4.99");
        idle();

        assertEquals(1, logged("AppsFlyer", "af_content_id=gem_pack").size());
        // The validation request is logged to AppsFlyer with the product id, and its refusal is
        // logged under galtetec_log.
        assertEquals(1, logged("galtetec_log", "onValidateInAppFailure:").size());
    }
}
