package com.sellerex.titan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

import protection.StringTable;

/**
 * Local notifications and push messages, with the test in the engine's seat (and in the
 * system's or the push server's where a case starts there). The activity's onCreate stops at the
 * secure stores' cipher set-up (hidden IV), so it has no preferences and no game view; system
 * services looked up under hidden names (alarm s491, notification s115/s476) are missing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NotificationsTest.EngineShadow.class)
public class NotificationsTest {
    /** What reached the engine. */
    @Implements(GameApp.class)
    public static class EngineShadow extends ShadowActivity {
        static final List<Object> calls = new ArrayList<>();

        @Implementation
        protected static void notificationDelivered(GameApp.NotificationData data) {
            calls.add(data);
        }

        @Implementation
        protected static void notificationReceivedOnly(GameApp.NotificationData data) {
            calls.add(data);
        }

        @Implementation
        protected static void logDebuggerException(String message) {
            calls.add(message);
        }
    }

    private ActivityController<com.sellerex.brawlstars.GameApp> controller;
    private GameApp activity;

    @Before
    public void setUp() {
        EngineShadow.calls.clear();
        GameApp.pendingAlarms.clear();
        GameApp.pendingAlarmTimes.clear();
        GameApp.displayedNotificationsForCancelTracking.clear();
        controller = Robolectric.buildActivity(com.sellerex.brawlstars.GameApp.class);
        assertThrows(ArrayIndexOutOfBoundsException.class, controller::create);
        activity = controller.get();
    }

    /** Schedules a notification for the year 2100. */
    private static int scheduleFuture() {
        return GameApp.createNotification("user", "message", 0, 4102444800L, 0, "title", null, "channel",
                null, null, null, null);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int posted(Context context) {
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).size();
    }

    @Test
    public void createNotification_futureStaysPending_pastStopsAtHiddenAlarmService() {
        int id = scheduleFuture();
        assertEquals(GameApp.notificationIdCounter, id);
        assertEquals(id, GameApp.pendingAlarms.get(0).notifId);
        assertEquals(4102444800000L, (long) GameApp.pendingAlarmTimes.get(0));
        // No time (or a past one) is armed for now + 1 s with the AlarmManager looked up under
        // hidden s491: there is none, so arming stops there.
        assertThrows(NullPointerException.class, () -> GameApp.createNotification("user", "message", 0, 0L,
                0, "title", null, "channel", null, null, null, null));
        assertEquals(1, GameApp.pendingAlarms.size());
    }

    @Test
    public void cancelNotification_andCancelAll_dropPendingAlarms_storedListNeedsPreferences() {
        int first = scheduleFuture();
        int second = scheduleFuture();
        GameApp.cancelNotification(first);
        assertEquals(1, GameApp.pendingAlarms.size());
        assertEquals(second, GameApp.pendingAlarms.get(0).notifId);
        // The memory is cleared first; the stored list needs the preferences, which are never
        // opened (onCreate stopped before them).
        assertThrows(NullPointerException.class, GameApp::cancelAllNotifications);
        assertTrue(GameApp.pendingAlarms.isEmpty());
        assertTrue(GameApp.pendingAlarmTimes.isEmpty());
    }

    @Test
    public void stopAndResume_stopWhereHiddenStringsLeaveNoPreferencesOrSignInClient() {
        scheduleFuture();
        GameApp.NotificationData shown = new GameApp.NotificationData();
        shown.notificationId = "shown";
        GameApp.addDisplayedNotificationForCancelTracking(shown);
        controller.stop();
        assertTrue(activity.isStopped());
        // Without preferences nothing is armed or stored; the alarm stays pending in memory.
        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
        assertEquals(1, GameApp.pendingAlarms.size());
        // Resuming first restarts the sign-in client, which onCreate never made: clearing the shown
        // notifications and disarming come after it.
        assertThrows(NullPointerException.class, () -> activity.handleResume(false));
        assertNotNull(GameApp.displayedNotificationsForCancelTracking.get("shown"));
    }

    @Test
    public void alarmBroadcast_reportsDeliveryToEngine_postingStopsAtHiddenNotificationService() {
        controller.stop();
        scheduleFuture();
        Intent broadcast = shadowOf(GameApp.pendingAlarms.get(0).pendingIntent).getSavedIntent();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Context context = activity.getApplicationContext();
        new TimeAlarm().onReceive(context, broadcast);
        idle();
        // The extras are written under s413.. and read under s144..: the engine hears of a
        // delivery with the default fields and no source.
        GameApp.NotificationData delivered = (GameApp.NotificationData) EngineShadow.calls.get(0);
        assertEquals(GameApp.NotificationSource.NOT_SET.code, delivered.source);
        assertEquals(StringTable.get(156), delivered.title);
        // The game is stopped, so it is shown, but the notification service is under hidden s115.
        assertEquals(0, posted(context));
    }

    @Test
    public void register_asksPermission_thenValuesFindNoGameView() {
        PushMessageService.register();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(980002, request.requestCode);
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(980002, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        idle();
        assertTrue(activity.mActivityEventListeners.isEmpty());
        // The grant is checked under s235 while s236 was asked for, so the value queued is -2; and
        // there is no game view to run it on, so the engine only gets the drop logged.
        assertEquals(1, EngineShadow.calls.size());
        assertTrue(((String) EngineShadow.calls.get(0)).contains("PushValueRunnable"));
        // What a seen grant leads to: the token the messaging service hands is queued the same way.
        PushMessageService.getToken(true);
        FirebaseMessaging.getInstance().deliverToken("token-1");
        idle();
        assertEquals(2, EngineShadow.calls.size());
    }

    private static RemoteMessage message(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.title", "Title");
        bundle.putString("gcm.n.body", "Body");
        bundle.putString(key, value);
        return new RemoteMessage(bundle);
    }

    @Test
    public void messageWithBody_becomesNotification_trackedAsReceivedOnly() {
        PushMessageService service = Robolectric.buildService(PushMessageService.class).create().get();
        service.onMessageReceived(message(StringTable.get(247), "n-1"));
        GameApp.NotificationData data = (GameApp.NotificationData) EngineShadow.calls.get(0);
        assertEquals("n-1", data.notificationId);
        assertEquals("Body", data.message);
        assertEquals("Title", data.title);
        assertEquals(GameApp.NotificationSource.SERVER.code, data.source);
        assertTrue(GameApp.displayedNotificationsForCancelTracking.containsKey("n-1"));
        // TimeAlarm.createNotification stops at the notification service under hidden s115.
        assertEquals(0, posted(service));
    }

    @Test
    public void supportChatMessage_goesToHelpshift() throws InterruptedException {
        PushMessageService service = Robolectric.buildService(PushMessageService.class).create().get();
        service.onMessageReceived(message(StringTable.get(243), StringTable.get(244)));
        idle();
        assertTrue(HelpshiftTitan.installCalled);
        // The support chat counts the pushed message; its count arrives from the SDK's own thread.
        for (int i = 0; i < 50 && HelpshiftTitan.cachedNotificationCount == 0; i++) {
            Thread.sleep(100);
        }
        assertEquals(1, HelpshiftTitan.cachedNotificationCount);
        assertTrue(EngineShadow.calls.isEmpty());
        assertTrue(GameApp.displayedNotificationsForCancelTracking.isEmpty());
    }
}
