/*
 * Starts the application. Sentry app-start timing is recorded around onCreate, Sentry is
 * initialised, and native libraries are loaded in two stages, each with a fallback library name.
 * Native and GameApp start-up are notified only if both stages succeed. The static block runs
 * Bootstrap.init and then StringTable.init once when the class loads, ahead of onCreate.
 */
package com.sellerex.titan;

import protection.BaseApplication;
import protection.Bootstrap;
import protection.StringTable;

import android.os.SystemClock;

import io.sentry.android.core.AndroidLogger;
import io.sentry.android.core.ContextUtils;
import io.sentry.android.core.SentryAndroid;
import io.sentry.android.core.performance.AppStartMetrics;
import io.sentry.android.core.performance.TimeSpan;

public class TitanApplication extends BaseApplication {
    /**
     * Becomes true only after both native loading stages in onCreate succeed.
     */
    public static boolean nativeLibrariesLoaded = false;
    static {
        Bootstrap.init();
        StringTable.init();
    }
    public static native void nOnNativeLibrariesLoaded();

    public static void nOnApplicationCreate() {
        GameApp.nOnApplicationCreate();
    }

    @Override
    public void onCreate() {
        // Start of the application onCreate span for Sentry app start metrics
        long startUptimeMillis = SystemClock.uptimeMillis();
        AppStartMetrics appStartMetrics = AppStartMetrics.getInstance();
        TimeSpan applicationOnCreate = appStartMetrics.applicationOnCreate;
        // A nonzero start means the span was already started, so the first timestamp is kept and
        // the lifecycle callbacks are registered only once.
        if (applicationOnCreate.startUptimeMs == 0L) {
            applicationOnCreate.setStartedAt(startUptimeMillis);
            appStartMetrics.registerLifecycleCallbacks(this);
        }
        super.onCreate();

        SentryAndroid.init(this, new AndroidLogger(0), new PurchaseManagerGoogle$$ExternalSyntheticLambda1(17));

        String TAG = StringTable.get(259);
        boolean loadState;
        // The second library name is tried only when the first fails. Both errors are logged only
        // when both attempts fail.
        try {
            System.loadLibrary(StringTable.get(260));
            loadState = true;
        } catch (UnsatisfiedLinkError firstError) {
            try {
                System.loadLibrary(StringTable.get(261));
                loadState = true;
            } catch (UnsatisfiedLinkError secondError) {
                ContextUtils.e(TAG, StringTable.get(262), firstError);
                ContextUtils.e(TAG, StringTable.get(263), secondError);
                loadState = false;
            }
        }

        if (loadState) {
            // The second stage runs only after the first succeeded, and a false result from
            // loadLibG falls back to a third library name.
            loadState = LibsSideload.loadLibG(this);

            if (!loadState) {

                try {
                    System.loadLibrary(StringTable.get(264));
                    loadState = true;
                } catch (UnsatisfiedLinkError linkError) {
                    ContextUtils.e(TAG, StringTable.get(265), linkError);
                }
            }
        }

        // If any stage failed, the app continues without native start-up and the flag stays false.
        if (loadState) {
            nativeLibrariesLoaded = true;
            nOnNativeLibrariesLoaded();
            nOnApplicationCreate();
        }

        // End of the application onCreate span
        long endUptimeMillis = SystemClock.uptimeMillis();
        TimeSpan applicationOnCreateSpan = AppStartMetrics.getInstance().applicationOnCreate;
        // A zero stop time means the span is still open, so its end and description are written
        // only once.
        if (applicationOnCreateSpan.stopUptimeMs == 0L) {
            applicationOnCreateSpan.description = getClass().getName().concat(StringTable.get(266));
            applicationOnCreateSpan.stopUptimeMs = endUptimeMillis;
        }
    }
}
