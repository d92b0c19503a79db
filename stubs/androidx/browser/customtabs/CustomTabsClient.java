package androidx.browser.customtabs;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.customtabs.ICustomTabsService;

import java.util.List;

/**
 * Stand-in for androidx.browser's CustomTabsClient: finds a browser offering the custom-tabs
 * service and binds it.
 */
public class CustomTabsClient {
    public static final String ACTION_CUSTOM_TABS_CONNECTION =
            "android.support.customtabs.action.CustomTabsService";

    public final ICustomTabsService mService;
    public final ComponentName mServiceComponentName;

    public CustomTabsClient(ICustomTabsService service, ComponentName componentName) {
        this.mService = service;
        this.mServiceComponentName = componentName;
    }

    /** The first installed package whose service answers the custom-tabs action, or null. */
    public static String getPackageName(Context context, List<String> packages) {
        // Takes any matching package in query order; the library tries the given list in order,
        // default browser first, and null packages means only the default browser.
        List<ResolveInfo> services = context.getPackageManager()
                .queryIntentServices(new Intent(ACTION_CUSTOM_TABS_CONNECTION), 0);
        for (ResolveInfo info : services) {
            if (info.serviceInfo != null && (packages == null || packages.contains(info.serviceInfo.packageName))) {
                return info.serviceInfo.packageName;
            }
        }
        return null;
    }

    public static boolean bindCustomTabsService(Context context, String packageName,
            CustomTabsServiceConnection connection) {
        Intent intent = new Intent(ACTION_CUSTOM_TABS_CONNECTION);
        if (packageName != null) {
            intent.setPackage(packageName);
        }
        return context.bindService(intent, connection,
                Context.BIND_AUTO_CREATE | Context.BIND_WAIVE_PRIORITY);
    }
}
