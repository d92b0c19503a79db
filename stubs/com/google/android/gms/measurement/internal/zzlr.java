package com.google.android.gms.measurement.internal;

/** Stand-in for the play-services measurement upload source of this name. */
public class zzlr {
    public int zzg;
}
