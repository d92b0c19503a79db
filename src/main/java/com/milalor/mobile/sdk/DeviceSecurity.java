/*
 * Reads two device settings when constructed: the Android ID from secure settings and whether
 * Bluetooth is on from global settings. Each lookup has its own try block, so a failure is logged
 * and leaves only that field null. toString prints all three fields in one bracketed line.
 */
package com.milalor.mobile.sdk;

import android.content.Context;
import android.provider.Settings;

import java.util.Locale;

public final class DeviceSecurity {
    public static final transient MilalorLogger LOG;

    public final String androidId;
    public final String bluetoothOn;
    /**
     * The only mutable field, and nothing here sets it, so it stays false until a caller assigns
     * it after construction.
     */
    public boolean rooted;

    static {
        // Make sure the shared locale class is initialized before the logger.
        Locale locale = MilalorLocale.locale;
        LOG = new MilalorLogger("MilalorSecurity");
    }

    public DeviceSecurity(Context context) {
        String androidId = null;
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            LOG.log("Security", e);
        }
        this.androidId = androidId;
        String bluetoothOn = null;
        try {
            bluetoothOn = Settings.Global.getString(context.getContentResolver(), Settings.Global.BLUETOOTH_ON);
        } catch (Exception e) {
            LOG.log("Security", e);
        }
        this.bluetoothOn = bluetoothOn;
    }

    @Override
    public final String toString() {
        // Null settings print as the text null inside the quotes.
        return "MilalorSecurity{" +
                "android_id='" + androidId + '\'' +
                ", bluetooth_on='" + bluetoothOn + '\'' +
                ", rooted='" + rooted + '\'' +
                '}';
    }
}
