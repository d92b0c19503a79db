// Stand-in for the crash-reporting SDK's Scope.IWithSession.
package io.sentry;

public interface Scope$IWithSession {
    void accept(Session session);
}
