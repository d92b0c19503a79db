package com.framgia.android.emulator;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

/**
 * Stand-in for the emulator detector library (com.framgia.android.emulator.EmulatorDetector):
 * it checks the build properties that emulator images report.
 */
public final class EmulatorDetector {
    public interface OnEmulatorDetectorListener {
        void onResult(boolean isEmulator);
    }

    public static EmulatorDetector mEmulatorDetector;

    /**
     * The context is ignored here; the library keeps it for its checks.
     */
    public EmulatorDetector(Context context) {
    }

    /**
     * Runs only the build-property check; the library also checks emulator files, QEMU properties,
     * telephony values and installed packages.
     */
    public boolean detect() {
        return checkBasic();
    }

    private static boolean checkBasic() {
        String model = lower(Build.MODEL);
        String product = lower(Build.PRODUCT);
        String hardware = lower(Build.HARDWARE);
        return lower(Build.FINGERPRINT).startsWith("generic")
                || lower(Build.FINGERPRINT).startsWith("unknown")
                || model.contains("google_sdk")
                || model.contains("droid4x")
                || model.contains("emulator")
                || model.contains("android sdk built for")
                || lower(Build.MANUFACTURER).contains("genymotion")
                || hardware.equals("goldfish")
                || hardware.equals("ranchu")
                || hardware.equals("vbox86")
                || hardware.contains("nox")
                || product.equals("sdk")
                || product.equals("google_sdk")
                || product.equals("sdk_x86")
                || product.equals("vbox86p")
                || product.contains("nox")
                || lower(Build.BOARD).contains("nox")
                || (lower(Build.BRAND).startsWith("generic") && lower(Build.DEVICE).startsWith("generic"));
    }

    private static String lower(String value) {
        return value == null ? "" : value.toLowerCase(Locale.ROOT);
    }
}
