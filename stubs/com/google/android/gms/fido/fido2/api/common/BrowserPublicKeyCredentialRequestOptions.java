package com.google.android.gms.fido.fido2.api.common;

/** Stand-in for the play-services FIDO class of this name. */
public final class BrowserPublicKeyCredentialRequestOptions {
    public BrowserPublicKeyCredentialRequestOptions(PublicKeyCredentialRequestOptions p0, android.net.Uri p1, byte[] p2) {
    }
}
