package org.fmod;

import android.content.Context;

/**
 * Stand-in for the FMOD audio engine's Java entry point (org.fmod.FMOD): keeps the context it is
 * started with and plays nothing.
 */
public class FMOD {
    private static Context gContext;

    public static void init(Context context) {
        gContext = context;
    }

    public static void close() {
        gContext = null;
    }
}
