// Stand-in for the crash-reporting SDK's SentryAndroidOptions.
package io.sentry.android.core;

import io.sentry.SentryOptions;

public final class SentryAndroidOptions extends SentryOptions {
}
