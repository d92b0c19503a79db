package androidx.browser.customtabs;

import android.content.ComponentName;
import android.support.customtabs.ICustomTabsService;

/**
 * Stand-in for androidx.browser's CustomTabsServiceConnection$1: the client made on connection.
 */
public class CustomTabsServiceConnection$1 extends CustomTabsClient {
    public CustomTabsServiceConnection$1(ICustomTabsService service, ComponentName name) {
        super(service, name);
    }
}
