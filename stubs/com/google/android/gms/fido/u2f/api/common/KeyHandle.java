package com.google.android.gms.fido.u2f.api.common;

import android.os.Parcelable;

/** Stand-in for the play-services FIDO U2F class of this name. */
public final class KeyHandle {
    public static final Parcelable.Creator<KeyHandle> CREATOR = null;

    public KeyHandle(int p0, byte[] p1, String p2, java.util.List<?> p3) {
    }
}
