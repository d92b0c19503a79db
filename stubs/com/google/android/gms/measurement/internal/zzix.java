package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.zzcu;

import java.util.concurrent.atomic.AtomicReference;

/** Stand-in for the play-services measurement task of this name. */
public class zzix implements Runnable {
    public zzix(zznk connection, AtomicReference reference, String key, String origin, zzr appInfo, int classId) {
    }

    public zzix(zznk connection, String key, String origin, zzr appInfo, zzcu receiver) {
    }

    @Override
    public void run() {
    }
}
