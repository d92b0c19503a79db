/*
 * Receives Firebase Cloud Messaging tokens and messages for the game and hands them to GameApp.
 * Token results, including failure codes, are queued through
 * GameApp.queuePushNotificationValueUpdate. requestToken first runs the notification permission
 * flow; on API 33 and up, that flow registers a one-shot ActivityEventListener on the GameApp
 * activity before asking for the permission. An incoming message goes to Helpshift handling when a
 * marker entry in its data matches; otherwise it becomes a local notification through TimeAlarm
 * and is tracked through GameApp. The permission methods read GameApp.getInstance(), so they
 * depend on the game activity; requestToken and the Helpshift branch check it for null first.
 */
package com.sellerex.titan;

import protection.StringTable;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.helpshift.Helpshift$1;

import io.sentry.android.core.ContextUtils;

public class PushMessageService extends FirebaseMessagingService {
    public static int $r8$clinit;

    /**
     * Adapts a RequestPermissionListener to GameApp's activity callbacks so that the answer to a
     * permission request reaches the caller; it is registered just before requestPermissions and
     * removes itself on the first result.
     */
    private static class ActivityEventListener implements GameApp.ActivityEventListener {
        private final RequestPermissionListener listener;

        public ActivityEventListener(RequestPermissionListener listener) {
            this.listener = listener;
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // Removal is posted to the main handler, so it runs after this callback returns rather
            // than while GameApp is still dispatching it.
            GameApp instance = GameApp.getInstance();

            // The listener is only needed for a single permission result
            instance.mainHandler.post(() -> instance.removeActivityEventListener(this));

            // The answer comes from re-checking the permission instead of reading grantResults, so
            // it matches the live state even if the result arrays are empty.
            listener.onPermissionResult(PushMessageService.isPermissionGranted());
        }
    }

    public static void register() {
        requestToken();
    }

    /**
     * Queues status -2 when subscription is disabled and -1 when Firebase is not initialized, each
     * with the value from StringTable entry 231. Otherwise the token is requested asynchronously
     * and handed to a completion listener, so it arrives after this method returns.
     */
    public static void getToken(boolean subscriptionEnabled) {
        final String tokenValue = StringTable.get(231);

        if (subscriptionEnabled) {
            try {
                // Throws if Firebase has not been initialized
                FirebaseMessaging.getInstance();
            }
            catch (IllegalStateException e) {
                ContextUtils.w(StringTable.get(232), e.getMessage());

                // Returning here skips the getToken call below, which would hit the same
                // uninitialized instance.
                GameApp.queuePushNotificationValueUpdate(-1, tokenValue, StringTable.get(233));

                return;
            }

            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new PurchaseManagerGoogle$$ExternalSyntheticLambda1(15));
        }
        else {
            GameApp.queuePushNotificationValueUpdate(-2, tokenValue, StringTable.get(234));
        }
    }

    /**
     * Below API 33 notifications need no runtime permission, so true is returned; from API 33 each
     * call reflects the current permission state.
     */
    public static boolean isPermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return ContextCompat.checkSelfPermission(GameApp.getInstance(), StringTable.get(235)) == PackageManager.PERMISSION_GRANTED;
        }

        // Notification permission is granted from start by default
        return true;
    }

    /**
     * Returns true only on API 33 or later, when the permission is still denied and the activity
     * reports that a rationale should be shown.
     */
    public static boolean shouldShowPermissionRationale() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (isPermissionGranted()) {
                return false;
            }

            return GameApp.getInstance().shouldShowRequestPermissionRationale(StringTable.get(237));
        }

        // Permission rationale is never shown for Android versions below 33
        return false;
    }

    /**
     * Answers through listener in one of two ways: at once when no request is needed, or later
     * from ActivityEventListener once the permission result comes back.
     */
    public static void requestPermission(RequestPermissionListener listener) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (isPermissionGranted()) {
                // Permission already granted
                listener.onPermissionResult(true);
            }
            else {
                // Request permission
                final GameApp activity = GameApp.getInstance();
                // The listener is added before requestPermissions so that it is in place when the
                // result callback arrives; request code 980002 goes with the request.
                activity.addActivityEventListener(new ActivityEventListener(listener));

                activity.requestPermissions(new String[] { StringTable.get(236) }, 980002);
            }
        }
        else {
            // No permission required for Android versions below 33
            listener.onPermissionResult(true);
        }
    }

    public static void onDestroy(GameApp activity) {
        // Do nothing
    }

    /**
     * Does nothing when no GameApp instance exists, because requestPermission reads it; the
     * permission answer goes to the PurchaseManagerGoogle$$ExternalSyntheticLambda1 instance.
     */
    public static void requestToken() {
        if (GameApp.getInstance() != null) {
            requestPermission(new PurchaseManagerGoogle$$ExternalSyntheticLambda1(16));
        }
    }

    @Override
    public void onNewToken(String token) {
        // New tokens are queued with status 0, distinct from the -1 and -2 failure codes used in
        // getToken.
        GameApp.queuePushNotificationValueUpdate(0, token, StringTable.get(258));
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        final Bundle messageData = message.bundle;
        messageData.getString(StringTable.get(238));

        // When FCM left the data map null, it is rebuilt from the raw bundle. Only String values
        // are kept, and keys with either of two reserved prefixes or one of three reserved exact
        // names are dropped. For example, a bundle with a String under one custom key and an int
        // under another keeps only the String entry.
        if (message.data == null) {
            ArrayMap<String, String> messageMap = new ArrayMap<>(0);

            // Filter extras only into data payload
            for (String key : messageData.keySet()) {
                Object value = messageData.get(key);

                if (value instanceof String) {
                    String val = (String) value;

                    // Filter out extras what we already use
                    if (key.startsWith(StringTable.get(239)))
                        continue;
                    if (key.startsWith(StringTable.get(240)))
                        continue;

                    if (key.equals(StringTable.get(238)))
                        continue;
                    if (key.equals(StringTable.get(241)))
                        continue;
                    if (key.equals(StringTable.get(242)))
                        continue;

                    messageMap.put(key, val);
                }
            }

            // Replace message data with filtered extras
            message.data = messageMap;
        }

        SimpleArrayMap<String, String> data = message.data;

        // A message whose data entry under StringTable key 243 equals entry 244 goes to Helpshift
        // and is never shown as a game notification. Without a GameApp instance it is logged and
        // dropped, because the UI-thread step needs the activity.
        if (data.containsKey(StringTable.get(243)) && StringTable.get(244).equals(data.getOrDefault(StringTable.get(243), null))) {
            if (GameApp.getInstance() == null) {
                ContextUtils.w(StringTable.get(245), StringTable.get(246));

                return;
            }

            // Helpshift is started from resource strings before the payload is handed to the UI
            // thread and the notification count is requested.
            HelpshiftTitan.start(getResources().getString(R.string.helpshift_apiKey), getResources().getString(R.string.helpshift_domain), getResources().getString(R.string.helpshift_appId), 0);

            GameApp.getInstance().runOnUiThread(new Helpshift$1(data, 7));

            HelpshiftTitan.requestNotificationCount();

            return;
        }

        // The id is read from one bundle key, with a second key as fallback; it stays null when
        // both are absent.
        String notificationId = messageData.getString(StringTable.get(247));
        if (notificationId == null) {
            notificationId = messageData.getString(StringTable.get(248));
        }

        String message_body = null;
        String title = null;
        String sound = null;
        String color = null;
        String channelId = null;

        String deepLink = null;
        String imageUrl = null;
        String subtitle = null;
        String smallIcon = null;
        String smallIconColor = null;

        // Body, title and sound come only from the notification part, so a data-only message
        // leaves the body null and nothing is displayed below.
        if (message.getNotification() != null) {
            message_body = message.getNotification().getBody();
            title = message.getNotification().getTitle();
            sound = message.getNotification().getSound();
        }

        // Each lookup yields null when its key is missing, because the default passed is the
        // still-null variable.
        color = data.getOrDefault(StringTable.get(249), color);
        channelId = data.getOrDefault(StringTable.get(250), channelId);

        deepLink = data.getOrDefault(StringTable.get(251), deepLink);
        imageUrl = data.getOrDefault(StringTable.get(252), imageUrl);
        subtitle = data.getOrDefault(StringTable.get(253), subtitle);
        smallIcon = data.getOrDefault(StringTable.get(254), smallIcon);
        smallIconColor = data.getOrDefault(StringTable.get(254), smallIconColor);

        // Chronos event id
        String chronosEventId = data.getOrDefault(StringTable.get(255), null);

        final String collapseKey = data.getOrDefault(StringTable.get(256), null);

        // Any Chronos event id, whatever its value, marks the source as CHRONOS; otherwise the
        // source stays SERVER.
        GameApp.NotificationSource notificationSource = GameApp.NotificationSource.SERVER;
        if (chronosEventId != null) {
            notificationSource = GameApp.NotificationSource.CHRONOS;
        }

        int iconColor = 0;
        // A color from the data map is parsed as a decimal int, so "-65536" gives 0xFFFF0000.
        // Without one, the notification's color string goes through Color.parseColor, where
        // "#FF0000" gives the same value. Any parse failure leaves iconColor at 0.
        if (smallIconColor != null) {
            try {
                iconColor = Integer.parseInt(smallIconColor);
            } catch (NumberFormatException e) {
            }
        } else if (message.getNotification() != null) {
            smallIconColor = message.getNotification().getColor();
            if (smallIconColor != null) {
                try {
                    iconColor = Color.parseColor(smallIconColor);
                } catch (Exception e) {
                }
            }
        }

        // Only a message with a body is posted locally. The activity class is looked up from the
        // package's launch intent; any failure, such as a missing launch intent, leaves it null
        // for createNotification.
        if (message_body != null) {
            Context context = getApplicationContext();

            Class activity = null;
            try {
                String pkgName = getApplicationContext().getPackageName();
                PackageManager pm = getApplicationContext().getPackageManager();
                Intent intent = pm.getLaunchIntentForPackage(pkgName);
                ComponentName component = intent.getComponent();
                String className = component.getClassName();
                activity = Class.forName(className);
            } catch (Exception e) {

            }

            TimeAlarm.createNotification(context, message_body, title, sound, notificationId, imageUrl, channelId, null, null, smallIcon, iconColor, notificationSource, activity, null);
        }

        // Tracking data is built even when nothing was displayed, with StringTable entry 257
        // substituted for each missing text field.
        GameApp.NotificationData notif = new GameApp.NotificationData();

        notif.message = message_body == null ? StringTable.get(257) : message_body;
        notif.title = title == null ? StringTable.get(257) : title;
        notif.notificationId = notificationId == null ? StringTable.get(257) : notificationId;
        notif.channelId = channelId == null ? StringTable.get(257) : channelId;
        notif.source = notificationSource.code;
        notif.chronosEventId = chronosEventId;

        // A collapse key replaces the id for tracking only; the notification displayed above was
        // created with the original notificationId.
        if (collapseKey != null) {
            notif.notificationId = collapseKey;
        }

        // Track without displaying (actual display happens above)
        GameApp.trackNotificationReceivedOnly(notif);

        // Register for cancel tracking
        GameApp.addDisplayedNotificationForCancelTracking(notif);
    }
}
