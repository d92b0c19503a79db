// Stand-in for the crash-reporting SDK's SentryAndroid: builds the options, lets the app configure
// them, and starts the local SDK (events are kept in memory, nothing is sent).
package io.sentry.android.core;

import android.content.Context;

import io.sentry.ILogger;
import io.sentry.Sentry;
import io.sentry.Sentry$OptionsConfiguration;

public final class SentryAndroid {
    private SentryAndroid() {
    }

    public static void init(Context context, ILogger logger, Sentry$OptionsConfiguration configuration) {
        SentryAndroidOptions options = new SentryAndroidOptions();
        options.setLogger(logger);
        configuration.configure(options);
        Sentry.init(options);
    }
}
