package com.milalor.mobile.sdk;

import android.util.Log;

/**
 * Writes the SDK's errors to the system log under one tag.
 */
public final class MilalorLogger {
    private final String tag;

    public MilalorLogger(String tag) {
        this.tag = tag;
    }

    public void log(String message, Exception e) {
        Log.e(tag, message, e);
    }
}
