package com.google.android.gms.games;

import android.os.Parcelable;

/** Stand-in for the play-services games class of this name. */
public final class PlayerEntity {
    public static final Parcelable.Creator<PlayerEntity> CREATOR = null;
}
