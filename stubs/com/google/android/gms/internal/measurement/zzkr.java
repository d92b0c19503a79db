package com.google.android.gms.internal.measurement;

/** Stand-in for the play-services measurement message base of this name. */
public class zzkr {
    public byte[] zzcc() {
        return new byte[0];
    }

    public Object zzcl() {
        return null;
    }
}
