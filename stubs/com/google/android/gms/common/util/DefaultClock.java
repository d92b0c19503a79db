package com.google.android.gms.common.util;

/** Stand-in for the play-services clock of this name. */
public class DefaultClock {
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
