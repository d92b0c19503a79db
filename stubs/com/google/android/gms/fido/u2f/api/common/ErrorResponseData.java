package com.google.android.gms.fido.u2f.api.common;

/** Stand-in for the play-services FIDO U2F class of this name. */
public final class ErrorResponseData {
    public ErrorResponseData(int p0, String p1) {
    }
}
