package androidx.browser.customtabs;

import android.content.ComponentName;
import android.support.customtabs.ICustomTabsCallback;
import android.support.customtabs.ICustomTabsService;

/**
 * Stand-in for androidx.browser's CustomTabsSession: one session with the bound browser.
 */
public final class CustomTabsSession {
    public final ComponentName mComponentName;

    public CustomTabsSession(ICustomTabsService service, ICustomTabsCallback callback, ComponentName componentName) {
        this.mComponentName = componentName;
    }
}
