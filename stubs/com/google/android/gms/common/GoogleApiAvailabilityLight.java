package com.google.android.gms.common;

import android.content.Context;

/** Stand-in for the play-services availability check of this name. */
public class GoogleApiAvailabilityLight {
    public static final GoogleApiAvailabilityLight zza = new GoogleApiAvailabilityLight();

    public int isGooglePlayServicesAvailable(Context context, int minVersion) {
        return 0;
    }
}
