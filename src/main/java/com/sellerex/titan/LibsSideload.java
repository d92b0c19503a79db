package com.sellerex.titan;

import android.content.Context;
import android.util.Log;

import java.io.File;

/**
 * Loads an engine library placed in the app's files directory instead of the installed one.
 */
public final class LibsSideload {
    private LibsSideload() {
    }

    /** True only when a sideloaded library exists and loads. */
    public static boolean loadLibG(Context context) {
        File lib = new File(context.getFilesDir(), "libg.so");
        if (!lib.isFile()) {
            return false;
        }
        try {
            System.load(lib.getAbsolutePath());
            return true;
        } catch (UnsatisfiedLinkError e) {
            Log.e("LibsSideload", "sideloaded library did not load", e);
            return false;
        }
    }
}
