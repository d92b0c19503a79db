package com.google.android.gms.fido.fido2.api.common;

import android.os.Parcelable;

/** Stand-in for the play-services FIDO class of this name. */
public final class PublicKeyCredentialCreationOptions {
    public static final Parcelable.Creator<PublicKeyCredentialCreationOptions> CREATOR = null;
}
