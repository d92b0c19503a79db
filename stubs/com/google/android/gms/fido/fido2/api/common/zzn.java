package com.google.android.gms.fido.fido2.api.common;

import android.os.Parcelable;

/** Stand-in for the play-services FIDO class of this name. */
public final class zzn {
    public static final Parcelable.Creator<zzn> CREATOR = null;

    public zzn(long p0, byte[] p1, byte[] p2, byte[] p3) {
    }
}
