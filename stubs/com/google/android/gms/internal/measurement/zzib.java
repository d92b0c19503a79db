package com.google.android.gms.internal.measurement;

/** Stand-in for the play-services measurement bundle message of this name. */
public class zzib extends zzkr {
    public static zzhz zzh() {
        return null;
    }
}
