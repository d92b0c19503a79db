package com.google.android.gms.measurement.internal;

import android.content.Context;

/** Stand-in for the play-services measurement service provider class of this name. */
public class zzib {
    public Context zzc;
    public zzgt zzh;
    public zzpo zzk;

    public zznk zzt() {
        return null;
    }

    public static void zzN(Object component) {
    }

    public static void zzP(Object component) {
    }
}
