// Stand-in for the crash-reporting SDK's SentryAutoDateProvider.
package io.sentry;

public final class SentryAutoDateProvider {
}
