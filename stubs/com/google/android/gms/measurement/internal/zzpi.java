package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.zzkr;

import java.util.Map;

/** Stand-in for the play-services measurement stored upload entry of this name. */
public class zzpi {
    public long zza;
    public zzkr zzb;
    public String zzc;
    public Map zzd;
    public zzlr zze;
    public long zzg;
    public long zzh;
    public int zzi;
}
