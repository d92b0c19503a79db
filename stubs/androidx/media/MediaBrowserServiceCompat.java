package androidx.media;

import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the AndroidX media browser service of this name. */
public abstract class MediaBrowserServiceCompat {
    public final Map<IBinder, Object> mConnections = new HashMap<>();
}
