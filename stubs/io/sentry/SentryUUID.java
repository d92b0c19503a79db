package io.sentry;

import android.util.Log;

/**
 * Stand-in for the crash-reporting SDK's class of this name; under it the shrinker filed the
 * support-chat SDK's debug and error log calls.
 */
public final class SentryUUID {
    private SentryUUID() {
    }

    public static void d(String tag, String message, Throwable throwable) {
        Log.d(tag, message, throwable);
    }

    public static void e$1(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
