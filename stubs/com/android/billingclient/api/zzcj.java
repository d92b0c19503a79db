// Stand-in for the billing library's table of fixed results (zzcj).
package com.android.billingclient.api;

import com.helpshift.network.HSResponse;

public final class zzcj {
    /** Service disconnected (-1). */
    public static final BillingResult zzm = result(-1, "Service connection is disconnected.");
    /** Developer error (5): no product type given. */
    public static final BillingResult zzh = result(5, "Product type must not be empty.");
    /** OK (0). */
    public static final BillingResult zzl = result(0, "");
    /** Service timeout (-3). */
    public static final BillingResult zzn = result(-3, "Timeout communicating with service.");

    private static BillingResult result(int code, String message) {
        HSResponse builder = BillingResult.newBuilder();
        builder.status = code;
        builder.responseString = message;
        return builder.build();
    }
}
