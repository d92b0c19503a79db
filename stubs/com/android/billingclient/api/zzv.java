// Stand-in for the billing library's query task (zzv); id 1 is the owned-purchases query.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class zzv implements Callable<Object> {
    private final BillingClientImpl zza;
    private final PurchasesResponseListener zzb;

    public zzv(BillingClientImpl client, PurchasesResponseListener listener, int id) {
        this.zza = client;
        this.zzb = listener;
    }

    @Override
    public Object call() {
        // Id 1: answers with a copy of the purchases the client owns.
        this.zzb.onQueryPurchasesResponse(zzcj.zzl, new ArrayList<>(this.zza.ownedPurchases));
        return null;
    }
}
