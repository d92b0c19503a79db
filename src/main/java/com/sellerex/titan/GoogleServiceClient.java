package com.sellerex.titan;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

/**
 * The game-services sign-in for one GameApp. Only one client is current at a time (the latest
 * created); GoogleUtils.onDestroy drops it with its activity.
 */
public class GoogleServiceClient {
    /** Request code of the sign-in screen; its result comes back through onActivityResult. */
    public static final int SIGN_IN_REQUEST_CODE = 1100043;

    public static GoogleServiceClient instance;

    public final GameApp gameApp;
    public boolean signedIn;
    public boolean started;

    public GoogleServiceClient(GameApp gameApp) {
        this.gameApp = gameApp;
        instance = this;
    }

    /** Picks up an account that is already signed in; without one the client stays signed out. */
    public void onStart() {
        started = true;
        signedIn = GoogleSignIn.getLastSignedInAccount(gameApp) != null;
    }

    public void onStop() {
        started = false;
    }

    /**
     * After the sign-in screen the service tells whether an account is now signed in; a screen
     * that does not answer RESULT_OK counts as a failed sign-in.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == SIGN_IN_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                signedIn = GoogleSignIn.getLastSignedInAccount(gameApp) != null;
            } else {
                onSignInFailed();
            }
        }
    }

    public static void onSignInFailed() {
        GoogleServiceClient client = instance;
        if (client != null) {
            client.signedIn = false;
        }
    }
}
