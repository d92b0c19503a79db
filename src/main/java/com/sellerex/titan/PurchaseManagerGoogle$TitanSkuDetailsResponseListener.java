/*
 * Handles a SKU-details reply from the billing client, the older route that parallels the
 * product-details listener. Each SKU becomes a ProductInfo built from fields of its JSON, with one
 * field cut short, and is cached under its SKU in the manager's info and SKU maps. A failed reply
 * only sets the error description and is reported about one time in 100. Either way the collected
 * list, empty on failure, is appended to productUpdates under that list's lock.
 */
package com.sellerex.titan;

import protection.StringTable;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;

public final class PurchaseManagerGoogle$TitanSkuDetailsResponseListener {
    public final PurchaseManagerGoogle purchaseManager;
    public PurchaseManagerGoogle$TitanSkuDetailsResponseListener(PurchaseManagerGoogle purchaseManager) {
        this.purchaseManager = purchaseManager;
    }

    public final void onSkuDetailsResponse(final BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        ArrayList productInfoList = new ArrayList();
        if (billingResult.zza == 0) { // OK
            for (SkuDetails skuDetails : skuDetailsList) {
                // Cuts the value of key 71 at the last occurrence of string 73 within that same
                // value. If string 73 is absent, lastIndexOf is -1 and substring throws, aborting
                // the whole response.
                String title = getSkuDetails(skuDetails, StringTable.get(71));
                // For example, if string 73 last starts at index 6 of a 10-character value, only
                // the first 6 characters are kept.
                String truncated = title.substring(0, title.lastIndexOf(StringTable.get(73)));
                PurchaseManager.ProductInfo productInfo = new PurchaseManager.ProductInfo(
                        getSkuDetails(skuDetails, StringTable.get(74)),
                        truncated,
                        skuDetails.getSku(),
                        skuDetails.getType(),
                        getSkuDetails(skuDetails, StringTable.get(75)),
                        getSkuDetails(skuDetails, StringTable.get(76)),
                        getSkuDetails(skuDetails, StringTable.get(77)));
                
                // A SKU that repeats replaces the earlier entry in both maps.
                this.purchaseManager.mProductInfos.put(skuDetails.getSku(), productInfo);
                this.purchaseManager.mSkuDetails.put(skuDetails.getSku(), skuDetails);
                productInfoList.add(productInfo);
            }
        } else {
            String errorDescription = StringTable.get(78) + billingResult.zza + StringTable.get(79) + billingResult.zzb;
            this.purchaseManager.productUpdatesErrorDescription = errorDescription;
            // Passes only when nextInt(100) returns 0, so about one failure in 100 is reported,
            // which is more often than on the product-details route.
            if (SentryTitan.random.nextInt(100) <= 0) {
                SentryTitan.addWarningEvent(errorDescription);
            }
        }

        // Same lock as the product-details listener uses, so replies from both routes can append
        // without interleaving.
        synchronized (this.purchaseManager.productUpdates) {
            this.purchaseManager.productUpdates.addAll(productInfoList);
        }
        this.purchaseManager.productUpdates.toString();
    }

    /**
     * Looks up one key in the SKU's stored JSON through optString.
     */
    private String getSkuDetails(SkuDetails skuDetails, String key) {
        return skuDetails.zzb.optString(key);
    }
}
