// Stand-in for the billing library's SkuDetails, parsed from the SKU's JSON like the library does.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class SkuDetails {
    public final JSONObject zzb;

    public SkuDetails(String jsonString) throws JSONException {
        this.zzb = new JSONObject(jsonString);
    }

    public String getSku() {
        return this.zzb.optString("productId");
    }

    public String getType() {
        return this.zzb.optString("type");
    }
}
