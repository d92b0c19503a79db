package io.sentry;

/** Stand-in for the crash-reporting SDK's class of this name. */
public final class RequestDetails {
}
