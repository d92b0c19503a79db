// Stand-in for the crash-reporting SDK's SentryOptions.BeforeBreadcrumbCallback; the local SDK
// records no breadcrumbs, so it never calls it and the interface has no members.
package io.sentry;

public interface SentryOptions$BeforeBreadcrumbCallback {
}
