package androidx.core.app;

import android.app.NotificationManager;
import android.content.Context;
import android.service.notification.StatusBarNotification;

import java.util.Arrays;
import java.util.List;

/** Stand-in for androidx.core's NotificationManagerCompat, over the platform NotificationManager. */
public final class NotificationManagerCompat {
    private final NotificationManager manager;

    private NotificationManagerCompat(Context context) {
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static NotificationManagerCompat from(Context context) {
        return new NotificationManagerCompat(context);
    }

    /**
     * Unlike androidx, which checks the API level first, this stub always asks the platform
     * manager directly.
     */
    public boolean areNotificationsEnabled() {
        return manager.areNotificationsEnabled();
    }

    public List<StatusBarNotification> getActiveNotifications() {
        return Arrays.asList(manager.getActiveNotifications());
    }
}
