package io.sentry.android.core;

import android.util.Log;

/**
 * Stand-in for the crash-reporting SDK's class of this name; under it the shrinker filed log calls
 * (warning and error) that the app makes.
 */
public final class ContextUtils {
    private ContextUtils() {
    }

    public static void w(String tag, String message) {
        Log.w(tag, message);
    }

    public static void w(String tag, String message, Throwable throwable) {
        Log.w(tag, message, throwable);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    public static void e(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
