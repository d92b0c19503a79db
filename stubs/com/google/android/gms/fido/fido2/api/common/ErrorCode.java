package com.google.android.gms.fido.fido2.api.common;

/** Stand-in for the play-services FIDO enum of this name. */
public enum ErrorCode {
    ;

    public static ErrorCode toErrorCode(int code) throws UnsupportedErrorCodeException {
        throw new UnsupportedErrorCodeException();
    }

    public static class UnsupportedErrorCodeException extends Exception {
    }
}
