package com.google.android.gms.auth.api.signin;

import android.content.Context;

/**
 * Stand-in for Play services' sign-in entry point (com.google.android.gms.auth.api.signin.
 * GoogleSignIn): no account ever signs in here, so there is no last signed-in account.
 */
public final class GoogleSignIn {
    private GoogleSignIn() {
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return null;
    }
}
