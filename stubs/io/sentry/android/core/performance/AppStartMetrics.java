// Stand-in for the crash-reporting SDK's AppStartMetrics: holds the Application.onCreate span in
// memory; the local SDK sends no app-start data, so content providers' spans are not kept.
package io.sentry.android.core.performance;

import android.app.Application;
import android.content.ContentProvider;

public final class AppStartMetrics {
    private static final AppStartMetrics instance = new AppStartMetrics();

    public final TimeSpan applicationOnCreate = new TimeSpan();

    public static AppStartMetrics getInstance() {
        return instance;
    }

    public void registerLifecycleCallbacks(Application application) {
    }

    public static void onContentProviderCreate(ContentProvider provider) {
    }

    public static void onContentProviderPostCreate(ContentProvider provider) {
    }
}
