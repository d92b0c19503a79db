// Stand-in for the crash-reporting SDK's SentryOptions.BeforeSendTransactionCallback; the local SDK
// sends no transactions, so it never calls it and the interface has no members.
package io.sentry;

public interface SentryOptions$BeforeSendTransactionCallback {
}
