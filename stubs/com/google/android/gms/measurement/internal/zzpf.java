package com.google.android.gms.measurement.internal;

import com.snowplowanalytics.core.Controller;

/** Stand-in for the play-services measurement manager of this name. */
public class zzpf {
    public zzav zze;
    public zzgy zzi;

    public static void zzaS(Object component) {
    }

    public void zzY() {
    }

    public void zzu$3() {
    }

    public Controller zzaW() {
        return null;
    }

    public zzgt zzaV() {
        return null;
    }

    public Object zzaZ() {
        return null;
    }

    public zzfx zzd() {
        return null;
    }

    public zzpo zzt() {
        return null;
    }

    public boolean zzO(String appId, String key) {
        return false;
    }

    public void zzD(zzbg event, String appId) {
    }
}
