package com.sellerex.titan;

import android.app.Activity;

/**
 * Releases the Google service objects bound to an activity that is going away.
 */
public final class GoogleUtils {
    private GoogleUtils() {
    }

    public static void onDestroy(Activity activity) {
        GoogleServiceClient client = GoogleServiceClient.instance;
        if (client != null && client.gameApp == activity) {
            GoogleServiceClient.instance = null;
        }
    }
}
