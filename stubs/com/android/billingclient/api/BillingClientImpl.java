// Stand-in for the billing library's BillingClientImpl. There is no store service here: the
// client connects at once with OK, owns no purchases unless a test adds them (addPurchase), knows
// no products unless a test adds them to storeProducts / storeSkus, and never charges.
package com.android.billingclient.api;

import com.helpshift.network.HSResponse;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public class BillingClientImpl extends BillingClient {
    /** Purchases the owned-purchases query answers with; empty unless a test adds some. */
    public final List<Purchase> ownedPurchases = new ArrayList<>();
    /** Products the details queries answer from; empty unless a test adds some. */
    public final List<ProductDetails> storeProducts = new ArrayList<>();
    public final List<SkuDetails> storeSkus = new ArrayList<>();
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private boolean connected;

    public BillingClientImpl(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    /** A purchase that a test's own call makes: owned from now on, and told to the client's listener. */
    public void addPurchase(Purchase purchase) {
        ownedPurchases.add(purchase);
        purchasesUpdatedListener.onPurchasesUpdated(zzcj.zzl, new ArrayList<>(Collections.singletonList(purchase)));
    }

    /** Answers at once with the known products of the asked ids and types. */
    @Override
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> found = new ArrayList<>();
        if (!isReady()) {
            listener.onProductDetailsResponse(zzcj.zzm, found);
            return;
        }
        for (QueryProductDetailsParams.Product product : params.productList) {
            for (ProductDetails details : storeProducts) {
                if (details.zzc.equals(product.productId) && details.zzd.equals(product.productType)) {
                    found.add(details);
                }
            }
        }
        listener.onProductDetailsResponse(zzcj.zzl, found);
    }

    @Override
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        List<SkuDetails> found = new ArrayList<>();
        if (!isReady()) {
            listener.onSkuDetailsResponse(zzcj.zzm, found);
            return;
        }
        for (SkuDetails details : storeSkus) {
            if (params.skusList.contains(details.getSku()) && details.getType().equals(params.skuType)) {
                found.add(details);
            }
        }
        listener.onSkuDetailsResponse(zzcj.zzl, found);
    }

    public boolean isReady() {
        return this.connected;
    }

    @Override
    public void endConnection() {
        this.connected = false;
    }

    /** No store account here, so the store country is unavailable (BILLING_UNAVAILABLE, 3). */
    @Override
    public void getBillingConfigAsync(GetBillingConfigParams params, BillingConfigResponseListener listener) {
        HSResponse builder = BillingResult.newBuilder();
        builder.status = 3;
        builder.responseString = "Billing service unavailable on device.";
        listener.onBillingConfigResponse(builder.build(), null);
    }

    @Override
    public void startConnection(BillingClientStateListener listener) {
        this.connected = true;
        listener.onBillingSetupFinished(zzcj.zzl);
    }

    /** Billing telemetry (reason, operation, result); the stand-in sends none. */
    public void zzbe(int reason, int operation, BillingResult result) {
    }

    /** Runs the task on the executor; if it is not done within the timeout, cancels it and runs onTimeout. */
    public static Future zzE(Callable task, long timeoutMillis, Runnable onTimeout, Handler handler, Executor executor) {
        FutureTask future = new FutureTask(task);
        executor.execute(future);
        handler.postDelayed(() -> {
            if (!future.isDone()) {
                future.cancel(true);
                onTimeout.run();
            }
        }, timeoutMillis);
        return future;
    }

    public Handler zzax() {
        return new Handler(Looper.getMainLooper());
    }

    /** No service process to wait for, so tasks run at once on the caller's thread. */
    public Executor zzaD() {
        return Runnable::run;
    }

    /** Result for a task that could not be scheduled. */
    public BillingResult zzaA() {
        return zzcj.zzm;
    }
}
