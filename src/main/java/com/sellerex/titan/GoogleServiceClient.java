package com.sellerex.titan;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

/**
 * The game-services sign-in for one GameApp. Only one client is current at a time (the latest
 * created); GoogleUtils.onDestroy drops it with its activity.
 */
public class GoogleServiceClient {
    public static GoogleServiceClient instance;

    public final GameApp gameApp;
    public boolean signedIn;

    public GoogleServiceClient(GameApp gameApp) {
        this.gameApp = gameApp;
        instance = this;
    }

    /** Picks up an account that is already signed in; without one the client stays signed out. */
    public void onStart() {
        signedIn = GoogleSignIn.getLastSignedInAccount(gameApp) != null;
    }

    public void onStop() {
    }

    /** No sign-in screen is started here, so no result is expected. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public static void onSignInFailed() {
        GoogleServiceClient client = instance;
        if (client != null) {
            client.signedIn = false;
        }
    }
}
