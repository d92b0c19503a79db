package com.sellerex.titan;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.helpshift.network.HSResponse;

import org.json.JSONArray;

/**
 * Shrinker-merged class: the billing state listener of PurchaseManagerGoogle (this$0 is the
 * manager), and library roles that only dead code uses.
 */
public class GameApp$3 implements BillingClientStateListener {
    public final Object this$0;

    public GameApp$3(Object outer) {
        this.this$0 = outer;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        PurchaseManagerGoogle purchaseManager = (PurchaseManagerGoogle) this.this$0;
        purchaseManager.billingInitResult = billingResult;
        purchaseManager.billingSetupFinished = true;
        if (billingResult.zza != 0) {
            PurchaseManagerGoogle.reportBillingWarning(purchaseManager, billingResult);
        }
        purchaseManager.getPendingPurchases();
    }

    @Override
    public void onBillingServiceDisconnected() {
        // The same result the manager starts with until setup reports back.
        HSResponse resultBuilder = BillingResult.newBuilder();
        resultBuilder.status = 3;
        resultBuilder.responseString = "onBillingServiceDisconnected";
        ((PurchaseManagerGoogle) this.this$0).billingInitResult = resultBuilder.build();
    }

    // Support-chat storage role; only dead code calls it.
    public JSONArray getFailedAnalyticsEvents() {
        return new JSONArray();
    }

    // Support-chat storage role; only dead code calls it.
    public String getCurrentPushToken() {
        return null;
    }
}
