package com.google.android.gms.measurement.internal;

import android.os.Bundle;

/** Stand-in for the play-services measurement event record of this name. */
public class zzbb {
    public zzbb(zzib serviceProvider, String origin, String appId, String name, long timestamp, long previousTimestamp,
            Bundle params) {
    }
}
