package com.google.android.gms.measurement.internal;

/** Stand-in for the play-services measurement event parcel of this name. */
public class zzbg {
}
