package com.google.android.gms.fido.common;

import android.os.Parcelable;

/** Stand-in for the play-services FIDO class of this name. */
public final class Transport {
    public static final Parcelable.Creator<Transport> CREATOR = null;
}
