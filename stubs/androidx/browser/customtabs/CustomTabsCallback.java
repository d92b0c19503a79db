package androidx.browser.customtabs;

import android.os.Bundle;

/**
 * Stand-in for androidx.browser's CustomTabsCallback: receives the tab's navigation events.
 */
public class CustomTabsCallback {
    public static final int NAVIGATION_FINISHED = 2;
    public static final int NAVIGATION_FAILED = 3;

    public void onNavigationEvent(int navigationEvent, Bundle extras) {
    }
}
