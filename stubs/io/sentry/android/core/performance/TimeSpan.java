// Stand-in for the crash-reporting SDK's TimeSpan: a start and a stop time (uptime ms; 0 = unset).
package io.sentry.android.core.performance;

public final class TimeSpan {
    public String description;
    public long startUptimeMs;
    public long stopUptimeMs;

    public void setStartedAt(long uptimeMs) {
        this.startUptimeMs = uptimeMs;
    }
}
