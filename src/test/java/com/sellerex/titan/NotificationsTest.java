package com.sellerex.titan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
 * Local notifications and push messages (issue 4). The test sits in the engine's seat (and in the
 * system's or the push server's where a job starts there).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NotificationsTest.EngineShadow.class)
public class NotificationsTest {
    static final List<Object[]> pushValues = new ArrayList<>();

    /** What reached the engine's push-values entry point. */
    @Implements(GameApp.class)
    public static class EngineShadow {
        @Implementation
        protected static void setPushNotificationValues(int id, String activeName, String eventValues) {
            pushValues.add(new Object[] {id, activeName, eventValues});
        }
    }

    private ActivityController<com.sellerex.brawlstars.GameApp> controller;
    private GameApp activity;

    @Before
    public void setUp() {
        pushValues.clear();
        GameApp.pendingAlarms.clear();
        GameApp.pendingAlarmTimes.clear();
        GameApp.displayedNotificationsForCancelTracking.clear();
        controller = Robolectric.buildActivity(com.sellerex.brawlstars.GameApp.class).setup();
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

    @Test
    public void createNotification_futureStaysPending_pastStopsAtHiddenAlarmService() {
        int id = scheduleFuture();
        assertEquals(GameApp.notificationIdCounter, id);
        assertEquals(id, GameApp.pendingAlarms.get(0).notifId);
        assertEquals(4102444800000L, (long) GameApp.pendingAlarmTimes.get(0));
        // A past time is armed for now + 1 s, but the alarm service is looked up under a hidden
        // name (s491): the activity has no AlarmManager, so arming stops there.
        assertThrows(NullPointerException.class, () -> GameApp.createNotification("user", "message", 0, 1L,
                0, "title", null, "channel", null, null, null, null));
        assertEquals(1, GameApp.pendingAlarms.size());
    }

    @Test
    public void cancelNotification_andCancelAll_dropPendingAlarms() {
        int first = scheduleFuture();
        int second = scheduleFuture();
        // The stored list is written under hidden key s520 and read under s390 / s373, so only the
        // in-memory part is seen; no alarm is armed yet (arming happens in onStop).
        GameApp.cancelNotification(first);
        assertEquals(1, GameApp.pendingAlarms.size());
        assertEquals(second, GameApp.pendingAlarms.get(0).notifId);
        GameApp.cancelAllNotifications();
        assertTrue(GameApp.pendingAlarms.isEmpty());
        assertTrue(GameApp.pendingAlarmTimes.isEmpty());
    }

    @Test
    public void stopAndResume_stopAtHiddenAlarmAndNotificationServices() {
        scheduleFuture();
        GameApp.NotificationData shown = new GameApp.NotificationData();
        shown.notificationId = "shown";
        GameApp.addDisplayedNotificationForCancelTracking(shown);
        // onStop arms every future alarm with the AlarmManager looked up under hidden s491: none.
        assertThrows(NullPointerException.class, () -> controller.pause().stop());
        assertTrue(activity.isStopped());
        // Resuming clears shown notifications through the service under hidden s476 (none, so the
        // shown one stays tracked) and disarms alarms with the missing AlarmManager.
        assertThrows(NullPointerException.class, () -> activity.handleResume(false));
        assertNotNull(GameApp.displayedNotificationsForCancelTracking.get("shown"));
    }

    @Test
    public void alarmBroadcast_runsTaskToEnd_postingStopsAtHiddenNotificationService() {
        controller.pause().stop();
        assertTrue(activity.isStopped());
        // The fired alarm's id is written under s414 and read under s147 (so read as 0): an alarm
        // scheduled with id 0 shows that the task ran to its final cancelNotification.
        GameApp.notificationIdCounter = -1;
        assertEquals(0, scheduleFuture());
        Intent broadcast = shadowOf(GameApp.pendingAlarms.get(0).pendingIntent).getSavedIntent();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Context context = activity.getApplicationContext();
        new TimeAlarm().onReceive(context, broadcast);
        idle();
        assertTrue(GameApp.pendingAlarms.isEmpty());
        // Nothing is posted: the notification service is looked up under hidden s115. Delivery
        // tracking is skipped because the engine's libraries are not loaded.
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(manager).size());
    }

    @Test
    public void register_asksPermission_thenEngineGetsPushValues() {
        PushMessageService.register();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(980002, request.requestCode);
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(980002, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        idle();
        assertTrue(activity.mActivityEventListeners.isEmpty());
        // The grant is checked under hidden s235 while s236 was asked for: the engine hears -2.
        assertEquals(-2, pushValues.get(0)[0]);
        // What a seen grant leads to: the token the messaging service hands reaches the engine.
        PushMessageService.getToken(true);
        FirebaseMessaging.getInstance().deliverToken("token-1");
        idle();
        assertEquals(0, pushValues.get(1)[0]);
        assertEquals("token-1", pushValues.get(1)[1]);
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
        GameApp.NotificationData data = GameApp.displayedNotificationsForCancelTracking.get("n-1");
        assertEquals("Body", data.message);
        assertEquals("Title", data.title);
        assertEquals(GameApp.NotificationSource.SERVER.code, data.source);
        // TimeAlarm.createNotification stops at the notification service under hidden s115.
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(manager).size());
    }

    @Test
    public void supportChatMessage_goesToHelpshift() {
        PushMessageService service = Robolectric.buildService(PushMessageService.class).create().get();
        service.onMessageReceived(message(StringTable.get(243), StringTable.get(244)));
        idle();
        assertTrue(HelpshiftTitan.installCalled);
        assertEquals(1, HelpshiftTitan.cachedNotificationCount);
        assertTrue(GameApp.displayedNotificationsForCancelTracking.isEmpty());
    }
}
