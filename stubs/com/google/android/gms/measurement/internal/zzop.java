package com.google.android.gms.measurement.internal;

import java.util.List;

/** Stand-in for the play-services measurement upload response of this name. */
public class zzop {
    public zzop(List entries) {
    }
}
