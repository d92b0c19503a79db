// Stand-in for the crash-reporting SDK's ICurrentDateProvider.
package io.sentry.transport;

public interface ICurrentDateProvider {
    long getCurrentTimeMillis();
}
