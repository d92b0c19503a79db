package com.milalor.mobile.sdk;

import java.util.Locale;

/**
 * The locale the SDK formats its text with, the same on every device.
 */
public final class MilalorLocale {
    public static final Locale locale = Locale.US;

    private MilalorLocale() {
    }
}
