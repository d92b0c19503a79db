package android.support.customtabs;

import android.os.Bundle;

/**
 * Stand-in for androidx.browser's ICustomTabsCallback: how the browser reports navigation events.
 */
public interface ICustomTabsCallback {
    void onNavigationEvent(int navigationEvent, Bundle extras);
}
