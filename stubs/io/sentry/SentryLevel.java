package io.sentry;

/** Stand-in for the crash-reporting SDK's enum of this name (event levels). */
public enum SentryLevel {
    DEBUG,
    INFO,
    WARNING,
    ERROR,
    FATAL
}
