// Stand-in for the crash-reporting SDK's AppStartMetrics: records the app-start spans in memory
// (the Application.onCreate span and one span per content provider's onCreate).
package io.sentry.android.core.performance;

import android.app.Application;
import android.content.ContentProvider;
import android.os.SystemClock;

import java.util.Map;
import java.util.WeakHashMap;

public final class AppStartMetrics {
    private static final AppStartMetrics instance = new AppStartMetrics();

    public final TimeSpan applicationOnCreate = new TimeSpan();
    public final Map<ContentProvider, TimeSpan> contentProviderOnCreates = new WeakHashMap<>();
    public Application application;

    public static AppStartMetrics getInstance() {
        return instance;
    }

    public void registerLifecycleCallbacks(Application application) {
        this.application = application;
    }

    public static void onContentProviderCreate(ContentProvider provider) {
        TimeSpan span = new TimeSpan();
        span.setStartedAt(SystemClock.uptimeMillis());
        synchronized (instance.contentProviderOnCreates) {
            instance.contentProviderOnCreates.put(provider, span);
        }
    }

    public static void onContentProviderPostCreate(ContentProvider provider) {
        synchronized (instance.contentProviderOnCreates) {
            TimeSpan span = instance.contentProviderOnCreates.get(provider);
            if (span != null && span.stopUptimeMs == 0L) {
                span.description = provider.getClass().getName() + ".onCreate";
                span.stopUptimeMs = SystemClock.uptimeMillis();
            }
        }
    }
}
