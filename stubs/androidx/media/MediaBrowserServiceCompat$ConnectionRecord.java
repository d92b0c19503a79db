package androidx.media;

import java.util.HashMap;
import java.util.List;

/** Stand-in for the AndroidX media browser service's connection record of this name. */
public class MediaBrowserServiceCompat$ConnectionRecord {
    public final HashMap<String, List<Object>> subscriptions = new HashMap<>();
}
