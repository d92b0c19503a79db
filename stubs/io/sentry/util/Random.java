// Stand-in for the crash-reporting SDK's io.sentry.util.Random (a plain pseudo-random generator).
package io.sentry.util;

public final class Random extends java.util.Random {
}
