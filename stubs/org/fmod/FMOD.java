package org.fmod;

import android.content.Context;

/**
 * Stand-in for the FMOD audio engine's Java entry point (org.fmod.FMOD): starts and stops nothing,
 * plays nothing.
 */
public class FMOD {
    public static void init(Context context) {
    }

    public static void close() {
    }
}
