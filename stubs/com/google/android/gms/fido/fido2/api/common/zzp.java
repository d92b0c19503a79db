package com.google.android.gms.fido.fido2.api.common;

/** Stand-in for the play-services FIDO class of this name. */
public final class zzp {
    public zzp(java.util.List<?> p0) {
    }
}
