package io.sentry;

import java.io.File;
import java.io.FileOutputStream;

/** Stand-in for the crash-reporting SDK's class of this name (its file-output-stream wrapper). */
public final class DateUtils {
    private DateUtils() {
    }

    /** Returns the stream it is given. */
    public static FileOutputStream create(FileOutputStream stream, File file) {
        return stream;
    }
}
