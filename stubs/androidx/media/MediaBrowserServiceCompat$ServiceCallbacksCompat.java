package androidx.media;

import android.os.Messenger;

/** Stand-in for the AndroidX media browser service's callbacks of this name. */
public class MediaBrowserServiceCompat$ServiceCallbacksCompat {
    public Messenger mCallbacks;
}
