package com.google.android.gms.measurement.internal;

/** Stand-in for the play-services measurement interface of this name (a value supplier). */
public interface zzbn {
    Object zza();
}
