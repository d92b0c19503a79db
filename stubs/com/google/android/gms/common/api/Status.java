package com.google.android.gms.common.api;

import android.os.Parcelable;

/** Stand-in for the play-services common class of this name. */
public final class Status {
    public static final Parcelable.Creator<Status> CREATOR = null;
}
