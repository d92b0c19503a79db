package io.sentry.clientreport;

/** Stand-in for the crash-reporting SDK's enum of this name (why an item was dropped). */
public enum DiscardReason {
}
