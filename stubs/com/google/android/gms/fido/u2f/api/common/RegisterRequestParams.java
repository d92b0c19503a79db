package com.google.android.gms.fido.u2f.api.common;

/** Stand-in for the play-services FIDO U2F class of this name. */
public final class RegisterRequestParams {
    public RegisterRequestParams(Integer p0, Double p1, android.net.Uri p2, java.util.List<?> p3, java.util.List<?> p4, ChannelIdValue p5, String p6) {
    }
}
