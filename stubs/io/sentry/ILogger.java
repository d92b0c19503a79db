package io.sentry;

/** Stand-in for the crash-reporting SDK's logger interface of this name. */
public interface ILogger {
    void log(SentryLevel level, String message, Object... args);

    void log(SentryLevel level, String message, Throwable throwable);
}
