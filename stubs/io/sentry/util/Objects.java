package io.sentry.util;

import java.io.File;
import java.io.FileInputStream;

/** Stand-in for the crash-reporting SDK's class of this name (its file-input-stream wrapper). */
public final class Objects {
    private Objects() {
    }

    /** Returns the stream it is given. */
    public static FileInputStream create(File file, FileInputStream stream) {
        return stream;
    }
}
