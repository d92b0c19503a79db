package com.google.android.gms.internal.measurement;

/** Stand-in for the play-services measurement class of this name. */
public class zzkl {
    public static void zzc() {
    }
}
