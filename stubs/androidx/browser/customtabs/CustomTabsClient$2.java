package androidx.browser.customtabs;

import android.os.Bundle;
import android.support.customtabs.ICustomTabsCallback;

/**
 * Stand-in for androidx.browser's CustomTabsClient$2 (the session callback the client hands the
 * browser): forwards navigation events to the app's CustomTabsCallback.
 */
public class CustomTabsClient$2 implements ICustomTabsCallback {
    public final CustomTabsCallback val$callback;

    public CustomTabsClient$2(CustomTabsCallback callback) {
        this.val$callback = callback;
    }

    @Override
    public void onNavigationEvent(int navigationEvent, Bundle extras) {
        if (val$callback != null) {
            val$callback.onNavigationEvent(navigationEvent, extras);
        }
    }
}
