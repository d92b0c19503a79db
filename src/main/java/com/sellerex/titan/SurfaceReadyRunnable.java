package com.sellerex.titan;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Shown once the bare surface is attached when the native libraries did not load: the game
 * cannot run, so the user is asked to reinstall it (from Google Play when it came from there)
 * and OK closes the game.
 */
public class SurfaceReadyRunnable implements Runnable, DialogInterface.OnClickListener {
    private static final String PLAY_STORE_PACKAGE = "com.android.vending";
    private static final String GAME_PLACEHOLDER = "{GAME}";

    private final GameApp gameApp;

    public SurfaceReadyRunnable(GameApp gameApp) {
        this.gameApp = gameApp;
    }

    @Override
    public void run() {
        String installer = null;
        try {
            installer = gameApp.getPackageManager().getInstallerPackageName(gameApp.getPackageName());
        } catch (Exception e) {
            // An unknown installer gets the prompt for other stores.
        }
        int prompt = PLAY_STORE_PACKAGE.equals(installer)
                ? R.string.UnsatisfiedLinkErrorReinstallPromptGooglePlayStore
                : R.string.UnsatisfiedLinkErrorReinstallPromptOtherStores;
        String appName = gameApp.appName != null ? gameApp.appName : "";
        String message = gameApp.getResources().getString(prompt).replace(GAME_PLACEHOLDER, appName);
        new AlertDialog.Builder(gameApp)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, this)
                .setCancelable(false)
                .create()
                .show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        gameApp.requestFinish();
    }
}
