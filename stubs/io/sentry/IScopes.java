// Stand-in for the crash-reporting SDK's IScopes.
package io.sentry;

public interface IScopes {
    void captureException(Throwable throwable, Hint hint);
}
