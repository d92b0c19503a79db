// Stand-in for the crash-reporting SDK's UUIDStringUtils.
package io.sentry.util;

public final class UUIDStringUtils {
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private UUIDStringUtils() {
    }

    /** Writes the 64 bits as 16 lower-case hex digits, most significant first. */
    public static void fillMostSignificantBits(char[] chars, long bits) {
        for (int i = 0; i < 16; i++) {
            chars[i] = HEX[(int) (bits >>> (60 - 4 * i)) & 0xf];
        }
    }
}
