package com.google.android.gms.measurement.internal;

import com.snowplowanalytics.core.Controller;

/** Stand-in for the play-services measurement service connection of this name. */
public class zznk extends Controller {
    public zzga zzb;

    public void zzb$1() {
    }

    public void zzae() {
    }

    public void zzaf(Runnable task) {
    }

    public zzr zzah(boolean flag) {
        return null;
    }
}
