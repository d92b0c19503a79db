package com.google.android.gms.fido.u2f.api.common;

import android.os.Parcelable;

/** Stand-in for the play-services FIDO U2F class of this name. */
public final class RegisterRequest {
    public static final Parcelable.Creator<RegisterRequest> CREATOR = null;

    public RegisterRequest(int p0, String p1, byte[] p2, String p3) {
    }
}
