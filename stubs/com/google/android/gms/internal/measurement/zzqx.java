package com.google.android.gms.internal.measurement;

/** Stand-in for the play-services measurement class of this name (a flag supplier). */
public final class zzqx {
    public static Object zza() {
        return null;
    }
}
