package io.sentry.hints;

/** Stand-in for the crash-reporting SDK's marker interface of this name. */
public interface SessionEnd {
}
