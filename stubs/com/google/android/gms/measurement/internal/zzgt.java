package com.google.android.gms.measurement.internal;

/** Stand-in for the play-services measurement log of this name. */
public class zzgt {
    public zzgr zzd;
    public zzgr zzg;
    public zzgr zzl;

    public static Object zzl(String appId) {
        return appId;
    }

    public String zzn() {
        return null;
    }
}
