package androidx.browser.customtabs;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.customtabs.ICustomTabsService;

/**
 * Stand-in for androidx.browser's CustomTabsServiceConnection: turns the bound service into a
 * client for onCustomTabsServiceConnected.
 */
public abstract class CustomTabsServiceConnection implements ServiceConnection {
    public abstract void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client);

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        // No application-context check here; the library throws IllegalStateException when unset.
        onCustomTabsServiceConnected(name, new CustomTabsServiceConnection$1(
                ICustomTabsService.Stub.asInterface(service), name));
    }
}
