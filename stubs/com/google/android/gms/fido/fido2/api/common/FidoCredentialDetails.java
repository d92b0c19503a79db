package com.google.android.gms.fido.fido2.api.common;

/** Stand-in for the play-services FIDO class of this name. */
public final class FidoCredentialDetails {
    public FidoCredentialDetails(String p0, String p1, byte[] p2, byte[] p3, boolean p4, boolean p5) {
    }
}
