package com.google.android.gms.fido.u2f.api.common;

/** Stand-in for the play-services FIDO U2F class of this name. */
public final class SignRequestParams {
    public SignRequestParams(Integer p0, Double p1, android.net.Uri p2, byte[] p3, java.util.List<?> p4, ChannelIdValue p5, String p6) {
    }
}
