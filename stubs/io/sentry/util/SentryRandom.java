// Stand-in for the crash-reporting SDK's SentryRandom: one generator per thread.
package io.sentry.util;

public final class SentryRandom {
    private static final ThreadLocal<Random> random = ThreadLocal.withInitial(Random::new);

    private SentryRandom() {
    }

    public static Random current() {
        return random.get();
    }
}
