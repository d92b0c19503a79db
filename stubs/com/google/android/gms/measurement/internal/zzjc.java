package com.google.android.gms.measurement.internal;

/** Stand-in for the play-services measurement service of this name. */
public class zzjc {
    public zzpf zza;
}
