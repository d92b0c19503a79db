package com.google.android.gms.fido.u2f.api.common;

import android.os.Parcelable;

/** Stand-in for the play-services FIDO U2F class of this name. */
public final class ChannelIdValue {
    public static final Parcelable.Creator<ChannelIdValue> CREATOR = null;

    public ChannelIdValue(int p0, String p1, String p2) {
    }
}
