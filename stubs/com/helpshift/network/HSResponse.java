// Stand-in for the billing library's BillingResult builder, which the shrinker filed under this
// support-chat SDK name.
package com.helpshift.network;

import com.android.billingclient.api.BillingResult;

public final class HSResponse {
    public int status;
    public String responseString = "";

    public BillingResult build() {
        BillingResult result = new BillingResult();
        result.zza = this.status;
        result.zzb = this.responseString;
        return result;
    }
}
