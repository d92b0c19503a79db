package com.google.android.gms.fido.fido2.api.common;

/** Stand-in for the play-services FIDO class of this name. */
public final class AuthenticatorSelectionCriteria {
    public AuthenticatorSelectionCriteria(String p0, Boolean p1, String p2, String p3) {
    }
}
