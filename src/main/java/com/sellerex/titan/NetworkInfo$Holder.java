package com.sellerex.titan;

/**
 * Holds the one NetworkInfo that the startup initializer registers and the static getter reads.
 */
public final class NetworkInfo$Holder {
    public static final NetworkInfo INSTANCE = new NetworkInfo();
}
