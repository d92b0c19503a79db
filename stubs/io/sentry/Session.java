// Stand-in for the crash-reporting SDK's Session.
package io.sentry;

public final class Session {
}
