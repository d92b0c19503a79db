package com.sellerex.titan;

import android.provider.Settings;

/**
 * Device identifiers read through the running GameApp.
 */
public class ApplicationUtilBase {
    /** The Android ID, or null when there is no activity or the setting cannot be read. */
    public static String getAndroidID() {
        GameApp app = GameApp.getInstance();
        if (app == null) {
            return null;
        }
        try {
            return Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            return null;
        }
    }
}
