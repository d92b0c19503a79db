package com.google.android.gms.fido.u2f.api.common;

/** Stand-in for the play-services FIDO U2F enum of this name. */
public enum ProtocolVersion {
    ;

    public static ProtocolVersion fromString(String value) throws UnsupportedProtocolException {
        throw new UnsupportedProtocolException();
    }

    public static class UnsupportedProtocolException extends Exception {
    }
}
