package io.sentry.logger;

import android.view.View;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.sellerex.titan.PurchaseManager;
import com.sellerex.titan.PurchaseManagerGoogle;
import com.sellerex.titan.ScInfoBox$1;

import java.util.List;

/**
 * Shrinker-merged class under a library name, created by the project's own code: with a
 * PurchaseManagerGoogle it is the purchases-updated listener that hands purchases to the engine.
 */
public class LoggerApi implements PurchasesUpdatedListener {
    public final Object this$0;
    // With an ScInfoBox$1 it is the info box's swipe-to-dismiss listener.
    public Object scopes;

    public LoggerApi(PurchaseManagerGoogle purchaseManager) {
        this.this$0 = purchaseManager;
    }

    public LoggerApi(ScInfoBox$1 showTask) {
        this.this$0 = null;
        this.scopes = showTask;
    }

    public void onDismiss(View view) {
        ((ScInfoBox$1) this.scopes).box.dismiss();
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        int count = purchases == null ? 0 : purchases.size();
        String[] purchaseJsons = new String[count];
        String[] signatures = new String[count];
        for (int i = 0; i < count; i++) {
            purchaseJsons[i] = purchases.get(i).getOriginalJson();
            signatures[i] = purchases.get(i).getSignature();
        }
        PurchaseManager.purchasesUpdated(billingResult.zza, billingResult.zzb, purchaseJsons, signatures);
    }

    // Executor role; only dead code calls it.
    public void submit(Runnable task) {
    }
}
