// Stand-in for the billing library's Purchase (the purchase's JSON and its signature).
package com.android.billingclient.api;

public final class Purchase {
    private final String zza;
    private final String zzb;

    public Purchase(String originalJson, String signature) {
        this.zza = originalJson;
        this.zzb = signature;
    }

    public String getOriginalJson() {
        return this.zza;
    }

    public String getSignature() {
        return this.zzb;
    }
}
