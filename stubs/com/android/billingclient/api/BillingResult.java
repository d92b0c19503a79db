// Stand-in for the billing library's BillingResult (response code and debug message).
package com.android.billingclient.api;

import com.helpshift.network.HSResponse;

public final class BillingResult {
    /** Response code; 0 is OK. */
    public int zza;
    /** Debug message. */
    public String zzb;

    public int getResponseCode() {
        return zza;
    }

    public String getDebugMessage() {
        return zzb;
    }

    public static HSResponse newBuilder() {
        return new HSResponse();
    }
}
