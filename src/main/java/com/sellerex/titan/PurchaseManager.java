package com.sellerex.titan;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the store's purchase manager. GameApp forwards the activity's lifecycle to it and calls
 * updateBeforeFrame before every logic frame.
 */
public class PurchaseManager {

    /** Product details collected by the details listeners; lock on the list itself. */
    public final List<ProductInfo> productUpdates = new ArrayList<>();
    /** Description of the last failed details query, or null. */
    public String productUpdatesErrorDescription;

    public void onDestroy() {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void doSignInAfterGoogleLogin() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Hands the collected product updates and error description to the engine, then clears them. */
    public void updateBeforeFrame() {
        ProductInfo[] products;
        String errorDescription;
        synchronized (productUpdates) {
            if (productUpdates.isEmpty() && productUpdatesErrorDescription == null) {
                return;
            }
            products = productUpdates.toArray(new ProductInfo[0]);
            productUpdates.clear();
            errorDescription = productUpdatesErrorDescription;
            productUpdatesErrorDescription = null;
        }
        productsUpdated(products, errorDescription);
    }

    /** Engine: product details arrived (errorDescription is null unless a query failed). */
    public static native void productsUpdated(ProductInfo[] products, String errorDescription);

    /** Engine: the store reported purchases (each one's JSON and signature). */
    public static native void purchasesUpdated(int responseCode, String debugMessage, String[] purchaseJsons, String[] signatures);

    public static class ProductInfo {
        public final String description;
        public final String name;
        public final String productId;
        public final String productType;
        public final String title;
        public final String price;
        public final String currencyCode;

        public ProductInfo(String description, String name, String productId, String productType, String title,
                String price, String currencyCode) {
            this.description = description;
            this.name = name;
            this.productId = productId;
            this.productType = productType;
            this.title = title;
            this.price = price;
            this.currencyCode = currencyCode;
        }
    }
}
