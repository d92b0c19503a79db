/*
 * Wraps single Android and java.time calls as static helpers. They cover notification channels,
 * broadcast receiver registration, date formatting, canvas clipping and StrictMode setup. Each
 * method forwards its arguments to one platform call and adds a fixed channel id or description
 * from StringTable where the call needs one. No state is kept between calls.
 */
package com.sellerex.titan;

import protection.StringTable;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.StrictMode;

import com.google.android.play.core.appupdate.internal.zzk;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

public abstract class ApiModelHelper {
    /**
     * The platform returns null when no channel with the looked-up id exists.
     */
    public static NotificationChannel getChannelByName(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel(StringTable.get(47));
    }
    public static void deleteChannel(NotificationManager notificationManager) {
        notificationManager.deleteNotificationChannel(StringTable.get(50));
    }

    public static NotificationChannel getChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel(StringTable.get(51));
    }
    /**
     * Default importance makes sound, but the notification is not shown as a heads-up.
     */
    public static NotificationChannel createChannel(String channelNameByAppName) {
        return new NotificationChannel(StringTable.get(52), channelNameByAppName, NotificationManager.IMPORTANCE_DEFAULT);
    }
    /**
     * The same table string serves as both the channel id and its visible name.
     */
    public static NotificationChannel createDefaultChannel() {
        String channelId = StringTable.get(46);
        return new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT);
    }
    /**
     * High importance lets the platform show notifications on this channel as heads-up.
     */
    public static NotificationChannel createHighChannel(String channelName) {
        return new NotificationChannel(StringTable.get(48), channelName, NotificationManager.IMPORTANCE_HIGH);
    }
    /**
     * The caller supplies both id and name, and low importance posts without sound.
     */
    public static NotificationChannel createChannel(String channelId, String channelName) {
        return new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);
    }
    public static void setChannelDescription(NotificationChannel createdChannel) {
        createdChannel.setDescription(StringTable.get(49));
    }
    /**
     * RECEIVER_EXPORTED lets broadcasts sent by other apps reach the receiver.
     */
    public static void registerReceiver(Context context, zzk receiver, IntentFilter intentFilter) {
        context.registerReceiver(receiver, intentFilter, Context.RECEIVER_EXPORTED);
    }
    /**
     * With a null receiver nothing stays registered. The call only returns the current sticky
     * broadcast matching the filter, or null if there is none.
     */
    public static Intent registerForBroadcast(Context context, IntentFilter ifilter) {
        return context.registerReceiver(null, ifilter, Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Keeps only the year-month-day part and drops the time of day.
     */
    public static String formatIsoDate(LocalDateTime instance) {
        return instance.format(DateTimeFormatter.ISO_LOCAL_DATE);
    }

    /**
     * Same instant, presented with a zero UTC offset.
     */
    public static OffsetDateTime toUtcOffset(Instant instant) {
        return instant.atOffset(ZoneOffset.UTC);
    }

    /**
     * Removes the rectangle from the current clip, so later drawing inside it is not visible.
     */
    public static void clipOutRect(Canvas canvas, RectF rectF) {
        canvas.clipOutRect(rectF);
    }

    public static void enableUnbufferedIoDetection(StrictMode.ThreadPolicy.Builder threadPolicyBuilder) {
        threadPolicyBuilder.detectUnbufferedIo();
    }
}
