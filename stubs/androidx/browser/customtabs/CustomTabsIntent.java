package androidx.browser.customtabs;

import android.content.Intent;

/**
 * Stand-in for androidx.browser's CustomTabsIntent: the VIEW intent that opens the tab.
 */
public final class CustomTabsIntent {
    public final Intent intent;

    public CustomTabsIntent(Intent intent) {
        this.intent = intent;
    }
}
