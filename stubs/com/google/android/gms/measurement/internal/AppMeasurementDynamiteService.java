package com.google.android.gms.measurement.internal;

/** Stand-in for the play-services measurement service of this name. */
public class AppMeasurementDynamiteService {
    public zzib zza;
}
