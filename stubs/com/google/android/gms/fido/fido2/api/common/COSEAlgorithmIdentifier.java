package com.google.android.gms.fido.fido2.api.common;

/** Stand-in for the play-services FIDO class of this name. */
public final class COSEAlgorithmIdentifier {
    public static COSEAlgorithmIdentifier fromCoseValue(int value) throws UnsupportedAlgorithmIdentifierException {
        throw new UnsupportedAlgorithmIdentifierException();
    }

    public static class UnsupportedAlgorithmIdentifierException extends Exception {
    }
}
