// Stand-in for the billing library's ProductDetails, parsed from the product's JSON like the
// library does (only the fields the code reads).
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProductDetails {
    public final String zzc; // product id
    public final String zzd; // product type
    public final String zze; // title
    public final String zzf; // name
    public final String zzg; // description
    private final OneTimePurchaseOfferDetails zzh;

    public ProductDetails(String jsonString) throws JSONException {
        JSONObject json = new JSONObject(jsonString);
        this.zzc = json.optString("productId");
        this.zzd = json.optString("type");
        this.zze = json.optString("title");
        this.zzf = json.optString("name");
        this.zzg = json.optString("description");
        JSONObject offer = json.optJSONObject("oneTimePurchaseOfferDetails");
        this.zzh = offer == null ? null : new OneTimePurchaseOfferDetails(offer);
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return this.zzh;
    }

    public static final class OneTimePurchaseOfferDetails {
        public final String zza; // formatted price
        public final String zzc; // price currency code

        OneTimePurchaseOfferDetails(JSONObject json) {
            this.zza = json.optString("formattedPrice");
            this.zzc = json.optString("priceCurrencyCode");
        }
    }
}
