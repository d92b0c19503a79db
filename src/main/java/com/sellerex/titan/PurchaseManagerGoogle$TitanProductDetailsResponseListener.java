/*
 * Handles a product-details reply from the billing client. On success it turns each product into a
 * ProductInfo, caches it under its product id in both maps of the owning manager, and collects it.
 * On failure it only records an error description and sometimes reports it. In both cases the
 * collected list is appended to the manager's shared productUpdates list, so a failed reply adds
 * nothing.
 */
package com.sellerex.titan;

import protection.StringTable;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;

import java.util.ArrayList;
import java.util.Iterator;

public final class PurchaseManagerGoogle$TitanProductDetailsResponseListener {
    /**
     * The manager whose caches and update list this listener fills.
     */
    public final PurchaseManagerGoogle purchaseManager;
    public PurchaseManagerGoogle$TitanProductDetailsResponseListener(PurchaseManagerGoogle purchaseManager) {
        this.purchaseManager = purchaseManager;
    }

    public final void onProductDetailsResponse(final BillingResult billingResult, final ArrayList productDetailsList) {
        ArrayList productInfoList = new ArrayList();
        if (billingResult.zza == 0) { // OK
            Iterator it = productDetailsList.iterator();
            while (it.hasNext()) {
                com.android.billingclient.api.ProductDetails productDetails = (com.android.billingclient.api.ProductDetails) it.next();
                // Expects every product to have a one-time offer, since both price fields are read
                // from it.
                PurchaseManager.ProductInfo productInfo = new PurchaseManager.ProductInfo(
                        productDetails.zzg,
                        productDetails.zzf,
                        productDetails.zzc,
                        productDetails.zzd,
                        productDetails.zze,
                        productDetails.getOneTimePurchaseOfferDetails().zza,
                        productDetails.getOneTimePurchaseOfferDetails().zzc
                );

                // Keyed by the same id in both maps, so a repeated id replaces the earlier entry
                // in each.
                this.purchaseManager.mProductInfos.put(productDetails.zzc, productInfo);
                this.purchaseManager.mProductDetails.put(productDetails.zzc, productDetails);
                productInfoList.add(productInfo);
            }
        } else {
            String errorDescription = StringTable.get(863) + billingResult.zza + StringTable.get(864) + billingResult.zzb;
            this.purchaseManager.productUpdatesErrorDescription = errorDescription;
            // nextInt(1000) is at least 0, so the test passes only when it is 0: about one failed
            // reply in 1000 is sent as a warning.
            if (SentryTitan.random.nextInt(1000) <= 0) {
                SentryTitan.addWarningEvent(errorDescription);
            }
        }

        // Locks on the list itself; any reader of productUpdates has to synchronize on the same
        // object.
        synchronized (this.purchaseManager.productUpdates) {
            this.purchaseManager.productUpdates.addAll(productInfoList);
        }
        this.purchaseManager.productUpdates.toString();
    }
}
