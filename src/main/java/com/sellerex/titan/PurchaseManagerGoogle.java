/*
 * Wraps the store billing client for the game. The constructor builds the client with the
 * purchase-update listener, sets a placeholder failure result and starts the connection. Queries
 * for owned purchases run only when setup has finished, the app is resumed and the recorded setup
 * result is code 0; onResume retries the query each time the app returns to the foreground.
 * Product and SKU queries pass their replies to the two listener classes, which fill this object's
 * maps and its productUpdates list.
 */
package com.sellerex.titan;

import protection.ClassInit;
import protection.StringTable;

import android.text.TextUtils;

import androidx.camera.camera2.internal.Camera2CapturePipeline$$ExternalSyntheticLambda0;
import androidx.emoji2.text.EmojiCompat$CompatInternal19;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.zzcj;
import com.android.billingclient.api.zzcm;
import com.android.billingclient.api.zzv;
import com.google.android.gms.internal.play_billing.zzco;
import com.google.android.gms.internal.play_billing.zze;
import com.helpshift.Helpshift$16;
import com.helpshift.network.HSResponse;

import io.sentry.android.core.ContextUtils;
import io.sentry.logger.LoggerApi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

public class PurchaseManagerGoogle extends PurchaseManager {

    public static final int PURCHASE_REQUEST_CODE = 0;

    /**
     * Product id to ProductInfo, filled by both listener routes and read by
     * getProductDetailsImplementation.
     */
    public final HashMap mProductInfos;
    /**
     * Filled only by the product-details route; mSkuDetails is filled only by the SKU route.
     */
    public final HashMap mProductDetails;
    public final HashMap mSkuDetails;
    public final BillingClientImpl billingClient;

    public String activePurchaseProduct = "";
    /**
     * One of the three gates that getPendingPurchases checks before it queries.
     */
    public boolean billingSetupFinished = false;
    /**
     * Set by onResume and cleared by onPause, so queries do not run while the app is in the
     * background.
     */
    public boolean resumed = false;
    public String accountID = "";
    public BillingResult billingInitResult;
    static
    {
        ClassInit.init(com.sellerex.titan.PurchaseManagerGoogle.class, 26);
    }
    /**
     * Field initializers run before the constructor body, so this listener already exists when the
     * constructor gives it to the client builder.
     */
    public final LoggerApi purchaseUpdateListener = new LoggerApi(this);

    public PurchaseManagerGoogle(GameApp activity, String googleBillingKey) {
        GameApp instance = GameApp.getInstance();
        EmojiCompat$CompatInternal19 builder = new EmojiCompat$CompatInternal19(instance);
        builder.mMetadataRepo = purchaseUpdateListener;
        builder.mProcessor = new zzcm(16);
        this.billingClient = builder.build();

        this.mProductInfos = new HashMap();
        this.mProductDetails = new HashMap();
        this.mSkuDetails = new HashMap();

        // Initial result until billing setup reports back.
        HSResponse resultBuilder = BillingResult.newBuilder();
        resultBuilder.status = 3;
        resultBuilder.responseString = "onBillingServiceDisconnected";
        this.billingInitResult = resultBuilder.build();
        // Started last, after the maps and the initial result are assigned, so a connection
        // callback never finds them null.
        billingClient.startConnection(new GameApp$3(this));
    }

    // Reports a sampled warning with the result's response code and debug message.
    public static void reportBillingWarning(PurchaseManagerGoogle purchaseManager, BillingResult result) {
        // Passes only when nextInt(1000) returns 0, so about one call in 1000 produces a warning
        // with the response code and debug message.
        if (SentryTitan.random.nextInt(1000) <= 0) {
            Locale locale = Locale.US;
            int responseCode = result.zza;
            String debugMessage = result.zzb;
            SentryTitan.addWarningEvent(new StringBuilder(StringTable.get(900)).append(responseCode)
                    .append(StringTable.get(901)).append(debugMessage).toString());
        }
    }

    public final void getPendingPurchases() {
        if (!this.billingSetupFinished) {
            return;
        }

        if (!this.resumed) {
            return;
        }

        // Response code 0 is the only setup result that lets the query run.
        if (this.billingInitResult.zza == 0) {
            LoggerApi purchaseUpdateListener = this.purchaseUpdateListener;
            Camera2CapturePipeline$$ExternalSyntheticLambda0 listener = new Camera2CapturePipeline$$ExternalSyntheticLambda0(purchaseUpdateListener, 26);
            BillingClientImpl billingClient = this.billingClient;
            // Query owned purchases; failures are passed to the listener.
            if (!billingClient.isReady()) {
                BillingResult result = zzcj.zzm;
                billingClient.zzbe(2, 9, result);
                listener.onQueryPurchasesResponse(result, zzco.zzl());
                return;
            }
            if (TextUtils.isEmpty(StringTable.get(902))) {
                zze.zzl(StringTable.get(903), StringTable.get(904));
                BillingResult result = zzcj.zzh;
                billingClient.zzbe(50, 9, result);
                listener.onQueryPurchasesResponse(result, zzco.zzl());
                return;
            }
            // When zzE returns null the query did not go ahead, and the listener gets the result
            // of zzaA instead; the 30000 ms argument sets how long the work may run.
            if (BillingClientImpl.zzE(new zzv(billingClient, listener, 1), 30000L,
                    new Helpshift$16(6, billingClient, listener), billingClient.zzax(), billingClient.zzaD()) == null) {
                BillingResult result = billingClient.zzaA();
                billingClient.zzbe(25, 9, result);
                listener.onQueryPurchasesResponse(result, zzco.zzl());
            }
        } else {
            // A failed setup only logs a warning here; nothing is queried and nothing is retried
            // until the next call.
            ContextUtils.w(StringTable.get(905), StringTable.get(906));
        }
    }

    /**
     * Engine: asks the store for the details of the given in-app products. The listener queues
     * them, and they reach the engine on the next frame through productsUpdated.
     */
    public void queryProductDetails(String[] productIds) {
        ArrayList productList = new ArrayList();
        // Every id is requested as an in-app product; ids are passed on unchecked, repeats
        // included.
        for (String productId : productIds) {
            productList.add(QueryProductDetailsParams.Product.newBuilder().setProductId(productId)
                    .setProductType(BillingClient.ProductType.INAPP).build());
        }
        PurchaseManagerGoogle$TitanProductDetailsResponseListener listener = new PurchaseManagerGoogle$TitanProductDetailsResponseListener(this);
        // The reply list is copied into a new ArrayList because the listener takes an ArrayList.
        this.billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(productList).build(),
                (billingResult, productDetailsList) -> listener.onProductDetailsResponse(billingResult, new ArrayList(productDetailsList)));
    }

    /** Engine: the same for the SKU details of the given in-app products. */
    public void querySkuDetails(String[] productIds) {
        // A new listener is bound to this manager for each query, so overlapping queries append to
        // the same productUpdates list.
        this.billingClient.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setSkusList(Arrays.asList(productIds))
                .setType(BillingClient.SkuType.INAPP).build(), new PurchaseManagerGoogle$TitanSkuDetailsResponseListener(this)::onSkuDetailsResponse);
    }

    @Override
    public void doSignInAfterGoogleLogin() {
    }

    public PurchaseManager.ProductInfo getProductDetailsImplementation(String productIdentifier) {
        // Returns null for an id that no reply has cached yet.
        ProductInfo productDetails = (PurchaseManager.ProductInfo) this.mProductInfos.get(productIdentifier);
        Objects.toString(productDetails);

        return productDetails;
    }

    public boolean isBillingAvailable() {
        // Reports whether the client is ready now; it says nothing about the setup result code.
        return this.billingClient.isReady();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set before the query so that the resumed gate in getPendingPurchases passes.
        this.resumed = true;

        getPendingPurchases();
    }
}
