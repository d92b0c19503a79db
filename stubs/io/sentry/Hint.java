// Stand-in for the crash-reporting SDK's Hint.
package io.sentry;

public final class Hint {
}
