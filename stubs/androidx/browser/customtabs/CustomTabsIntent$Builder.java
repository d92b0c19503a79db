package androidx.browser.customtabs;

import android.content.ComponentName;
import android.content.Intent;

/**
 * Stand-in for androidx.browser's CustomTabsIntent.Builder (under the name the code imports): a
 * VIEW intent aimed at the session's browser.
 */
public final class CustomTabsIntent$Builder {
    public final Intent mIntent = new Intent(Intent.ACTION_VIEW);

    public CustomTabsIntent$Builder(CustomTabsSession session) {
        ComponentName browser = session == null ? null : session.mComponentName;
        if (browser != null) {
            mIntent.setPackage(browser.getPackageName());
        }
    }

    public CustomTabsIntent build() {
        return new CustomTabsIntent(mIntent);
    }
}
