package io.sentry;

/** Stand-in for the crash-reporting SDK's enum of this name (data categories of lost items). */
public enum DataCategory {
}
