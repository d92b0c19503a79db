package com.google.android.gms.fido.u2f.api.common;

/** Stand-in for the play-services FIDO U2F enum of this name. */
public enum ErrorCode {
    OTHER_ERROR(1);

    public final int zzc;

    ErrorCode(int code) {
        this.zzc = code;
    }
}
