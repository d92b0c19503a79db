// Stand-in for the crash-reporting SDK's Sentry.OptionsConfiguration (filed under this name).
package io.sentry;

public interface Sentry$OptionsConfiguration {
    void configure(SentryOptions options);
}
