package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.zzkr;
import com.google.android.gms.internal.measurement.zzmq;

/** Stand-in for the play-services measurement payload converter of this name. */
public class zzgy {
    public static Object zzw(Object builder, byte[] bytes) throws zzmq {
        return builder;
    }

    public String zzi(com.google.android.gms.internal.measurement.zzib bundle) {
        return null;
    }

    public zzkr zzh(zzbb record) {
        return null;
    }
}
