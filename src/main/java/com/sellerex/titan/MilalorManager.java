package com.sellerex.titan;

import com.milalor.mobile.sdk.DeviceSecurity;
import com.milalor.mobile.sdk.MilalorLogger;

/**
 * Holds the device security snapshot taken when GameApp starts, and tracks whether the game is
 * in the foreground from the activity pause and resume events.
 */
public class MilalorManager {
    private static final MilalorLogger LOG = new MilalorLogger("MilalorManager");

    public static MilalorManager instance;
    public static boolean resumed;

    public final GameApp gameApp;
    public DeviceSecurity deviceSecurity;

    public MilalorManager(GameApp gameApp) {
        this.gameApp = gameApp;
        try {
            deviceSecurity = new DeviceSecurity(gameApp);
        } catch (Exception e) {
            LOG.log("DeviceSecurity", e);
        }
        instance = this;
    }

    public static void onPause() {
        resumed = false;
    }

    public static void onResume() {
        resumed = true;
    }
}
