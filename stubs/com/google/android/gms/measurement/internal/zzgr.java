package com.google.android.gms.measurement.internal;

/** Stand-in for the play-services measurement log channel of this name. */
public class zzgr {
    public void zza(String message) {
    }

    public void zzb(Object arg, String message) {
    }

    public void zzc(Object arg1, String message, Object arg2) {
    }

    public void zzd(String message, Object arg1, Object arg2, Object arg3) {
    }
}
