package com.google.android.gms.fido.u2f.api.common;

/** Stand-in for the play-services FIDO U2F class of this name. */
public final class RegisterResponseData {
    public RegisterResponseData(byte[] p0, String p1, String p2) {
    }
}
