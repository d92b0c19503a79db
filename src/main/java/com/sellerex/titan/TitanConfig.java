/*
 * Holds app-store selector constants and a Google Play flag, and calls ClassInit.init with the
 * class and a count when the class loads.
 */
package com.sellerex.titan;

import protection.ClassInit;

public final class TitanConfig {
    public static final int APP_STORE_GOOGLE_PLAY = 0;
    public static final int APP_STORE_SAMSUNG = 0;
    public static final int APP_STORE_AMAZON = 0;
    public static final int APP_STORE_GOOGLE_PLAY_INSTANT_APP = 0;
    public static final int APP_STORE = 0;

    public static final boolean USING_GOOGLE_PLAY = false;

    static {
        ClassInit.init(TitanConfig.class, 4);
    }
}
