package com.google.android.gms.fido.u2f.api.common;

/** Stand-in for the play-services FIDO U2F class of this name. */
public final class SignResponseData {
    public SignResponseData(byte[] p0, String p1, byte[] p2, byte[] p3) {
    }
}
