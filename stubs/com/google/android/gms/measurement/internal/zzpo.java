package com.google.android.gms.measurement.internal;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzcu;
import com.snowplowanalytics.core.Controller;

/** Stand-in for the play-services measurement utilities of this name. */
public class zzpo extends Controller {
    public void zzao(zzcu receiver, byte[] data) {
    }

    public zzbg zzac(String name, Bundle params, String origin, long timestamp, boolean flag) {
        return null;
    }
}
