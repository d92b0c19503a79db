// Stand-in for the billing library's pending-purchases parameters (zzcm) given to the client
// builder.
package com.android.billingclient.api;

public final class zzcm {
    public zzcm(int flags) {
    }
}
