package com.google.android.gms.measurement.internal;

/** Stand-in for the play-services measurement app info of this name. */
public class zzr {
    public long zzD;
}
