package com.google.android.gms.measurement.internal;

/** Stand-in for the play-services measurement upload options of this name. */
public class zzon {
}
