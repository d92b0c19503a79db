// Stand-in for the billing library's holder class zzcu, which the shrinker merged with other
// libraries' holders; only its one field is read.
package com.android.billingclient.api;

public final class zzcu {
    public Object zza;
}
