package com.sellerex.titan;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/**
 * Advertiser information, fetched off the main thread because the lookup blocks.
 */
public class ApplicationUtil extends ApplicationUtilBase {
    public static volatile String advertiserId;
    public static volatile boolean limitAdTracking = true;

    /** Starts the lookup on a new thread; a failed lookup leaves no id and tracking limited. */
    public static void requestAdvertiserInfoOnNewThread() {
        GameApp app = GameApp.getInstance();
        if (app == null) {
            return;
        }
        final Context context = app.getApplicationContext();
        new Thread(() -> {
            try {
                AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
                advertiserId = info.getId();
                limitAdTracking = info.isLimitAdTrackingEnabled();
            } catch (Exception e) {
                Log.w("ApplicationUtil", "advertiser info unavailable: " + e);
            }
        }).start();
    }
}
