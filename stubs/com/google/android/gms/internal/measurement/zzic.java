package com.google.android.gms.internal.measurement;

/** Stand-in for the play-services measurement item builder of this name. */
public class zzic {
    public void zzs(long timestamp) {
    }
}
