package com.google.android.gms.auth.api.signin;

/** Stand-in for Play services' signed-in account; never created here. */
public final class GoogleSignInAccount {
    private GoogleSignInAccount() {
    }
}
