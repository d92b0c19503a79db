package com.google.android.gms.measurement.internal;

import java.util.concurrent.atomic.AtomicReference;

/** Stand-in for the play-services measurement callback of this name. */
public class zzmd {
    public zzmd(zznk connection, AtomicReference reference) {
    }
}
