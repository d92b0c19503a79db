package com.google.android.gms.fido.fido2.api.common;

/** Stand-in for the play-services FIDO class of this name. */
public final class AuthenticatorAssertionResponse {
    public AuthenticatorAssertionResponse(byte[] p0, byte[] p1, byte[] p2, byte[] p3, byte[] p4) {
    }
}
