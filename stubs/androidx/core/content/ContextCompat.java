package androidx.core.content;

import android.content.Context;
import android.os.Process;

import java.io.File;

/** Stand-in for androidx.core's ContextCompat: the platform calls it wraps. */
public class ContextCompat {
    protected ContextCompat() {
    }

    public static int checkSelfPermission(Context context, String permission) {
        if (permission == null) {
            throw new NullPointerException("permission must be non-null");
        }
        // Library answers POST_NOTIFICATIONS below API 33 from notification settings instead.
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    public static File[] getExternalCacheDirs(Context context) {
        return context.getExternalCacheDirs();
    }
}
