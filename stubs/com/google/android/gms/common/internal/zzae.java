package com.google.android.gms.common.internal;

/** Stand-in for the play-services precondition helper of this name. */
public final class zzae {
    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
