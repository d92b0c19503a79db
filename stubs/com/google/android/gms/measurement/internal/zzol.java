package com.google.android.gms.measurement.internal;

import android.os.Bundle;

/** Stand-in for the play-services measurement upload entry of this name. */
public class zzol {
    public byte[] zzb;
    public String zzg;

    public zzol(long id, byte[] payload, String key, Bundle params, int source, long creationTime, String origin) {
        this.zzb = payload;
    }
}
