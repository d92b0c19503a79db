/*
 * Receives scheduled local-notification broadcasts, reads the notification fields from the intent
 * extras and records the delivery. It posts a system notification only when GameApp has no
 * instance or reports it is stopped. onReceive resolves the launcher activity class and hands the
 * work to CreateNotificationTask. That task keeps the broadcast alive through goAsync while
 * handleLocalNotification runs on a background thread. The receiver reaches the task through a
 * thread-local set in the constructor and read in onPreExecute, so construction, onReceive and
 * task start must happen on one thread.
 */
package com.sellerex.titan;

import protection.ClassInit;
import protection.StringTable;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import io.sentry.android.core.ContextUtils;
import io.sentry.util.Objects;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

public class TimeAlarm extends BroadcastReceiver {
    public static final String NOTIFICATION_CHANNEL_ID = null;
    public static final String NOTIFICATION_CHANNEL_NAME = null;
    public static final String NOTIFICATION_CHANNEL_DESCRIPTION = null;
    public static final String NOTIFICATION_MESSAGE = null;
    public static final String NOTIFICATION_TITLE = null;
    public static final String NOTIFICATION_SOUND = null;
    public static final String NOTIFICATION_ID = null;
    public static final String NOTIFICATION_CHRONOS_ID = null;
    public static final String NOTIFICATION_CHRONOS_UNIQUE_ID = null;
    public static final String NOTIFICATION_IMAGE_URL = null;
    public static final String NOTIFICATION_USER_ID = null;
    public static final String NOTIFICATION_ICON_RESOURCE_NAME = null;
    public static final String NOTIFICATION_COLOR = null;
    public static final String NOTIFICATION_SOURCE = null;
    public static final String DEFAULT_CHANNEL_ID = null;
    static {
        // Runs once when the class loads, before any receiver is constructed or static method
        // called.
        ClassInit.init(TimeAlarm.class, 17);
    }

    /** The receiver the system has just created on this thread for a broadcast, not yet taken over. */
    private static final ThreadLocal<BroadcastReceiver> receiving = new ThreadLocal<>();

    public TimeAlarm() {
        // Stores this instance for the CreateNotificationTask that onReceive starts on this same
        // thread. onPreExecute removes it again, so a later task does not pick up this receiver.
        receiving.set(this);
    }

    /**
     * Runs handleLocalNotification off the main thread, because it may download an image. The
     * broadcast of the receiver that started it stays alive (goAsync) until the task ends.
     */
    static class CreateNotificationTask extends android.os.AsyncTask<Void, Void, Void> {
        Context context;
        Intent intent;
        /**
         * Activity class that a tap on the posted notification opens.
         */
        Class gameClass;
        /**
         * Stays null when no receiver was waiting in the thread-local, and then nothing is
         * finished below.
         */
        private PendingResult pendingResult;

        @Override
        protected void onPreExecute() {
            // onPreExecute runs synchronously on the thread that calls execute, so it sees the
            // value the constructor stored there.
            BroadcastReceiver receiver = receiving.get();
            receiving.remove();
            if (receiver != null) {
                // goAsync stops the broadcast counting as finished when onReceive returns, and it
                // must be matched by finish in doInBackground.
                pendingResult = receiver.goAsync();
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Every exception is swallowed here, so the finally block still releases the
            // broadcast.
            try {
                handleLocalNotification(context, intent, gameClass);
            } catch (Exception ignored) {
            } finally {
                if (pendingResult != null) {
                    // Releases the broadcast held by goAsync; without this call it would stay
                    // pending.
                    pendingResult.finish();
                }
            }
            return null;
        }
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        // Delegates to the two-argument overload, which only starts the background task.
        handleLocalNotification(context, intent);
    }

    /**
     * Looks up the class named in this package's launch intent. If there is no launch intent or no
     * such class, an exception is thrown and caught below, and the broadcast ends with no
     * notification.
     */
    public static void handleLocalNotification(Context context, Intent intent) {
        try {
            String packageName = context.getPackageName();
            Class gameClass = Class.forName(context.getPackageManager().getLaunchIntentForPackage(packageName).getComponent().getClassName());

            CreateNotificationTask task = new CreateNotificationTask();
            task.context = context;
            task.intent = intent;
            task.gameClass = gameClass;
            // execute returns at once after onPreExecute has run; the rest happens on the task's
            // worker thread.
            task.execute();
        } catch (Exception ignored) {}
    }

    /**
     * Builds one notification from the given fields and posts it. Missing parts fall back step by
     * step to defaults from StringTable or from application resources.
     */
    public static void createNotification(Context context, @NonNull String message, String title, String soundName, String notificationId,
                                          String imageUrl, String channelId, String channelName, String channelDescription,
                                          String iconResourceName, int color, GameApp.NotificationSource source, Class<?> gameClass, Service service) {

        // Kontrola správce notifikací
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(StringTable.get(115));
        // Without a notification service nothing can be posted, so the method returns without any
        // effect.
        if (notificationManager == null) {
            return;
        }

        // Statická data
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        String packageName = context.getPackageName();
        Resources resources = context.getResources();
        // Used only as the channel name, and may be replaced by channelName below on API 26 and
        // above.
        String applicationName = getApplicationName(context);

        // Výchozí titulek v případě absence
        String notificationTitle = StringTable.get(116);
        // A null title keeps the table default. An empty title is kept as is and later skips
        // setContentTitle.
        if (title != null) {
            notificationTitle = title;
        }

        // Inicializace ikony pro notifikaci v případě potřeby (načtení ikony z prostředku)
        int notificationIconResourceId = 0;
        String resourceType = StringTable.get(117);
        if (iconResourceName != null && !iconResourceName.isEmpty()) {
            notificationIconResourceId = resources.getIdentifier(iconResourceName, resourceType, context.getPackageName());
        }
        // 0 means getIdentifier found no resource of that name and type, so the next fallback is
        // tried.
        if (notificationIconResourceId == 0) {

            // Záložní ikona z prostředků
            notificationIconResourceId = resources.getIdentifier(StringTable.get(118), resourceType, packageName);
        }
        // The application icon is the last fallback, so a small icon id is always set.
        if (notificationIconResourceId == 0) {

            // Jako poslední možnost ikona z aplikace
            notificationIconResourceId = applicationInfo.icon;
        }

        // Cílový intent (co se stane po tapnutí na notifikaci)
        Intent targetNotificationIntent = new Intent(context, gameClass);
        // CLEAR_TOP with SINGLE_TOP reuses an activity instance already on top and delivers the
        // intent to it rather than starting a second one.
        targetNotificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // Doplnění extra dat do cílového intentu
        targetNotificationIntent.putExtra(StringTable.get(119), notificationTitle);
        targetNotificationIntent.putExtra(StringTable.get(120), message);
        // The source is passed as its int code.
        targetNotificationIntent.putExtra(StringTable.get(121), source.code);
        if (notificationId != null) {
            targetNotificationIntent.putExtra(StringTable.get(122), notificationId);
        }
        if (channelId != null) {
            targetNotificationIntent.putExtra(StringTable.get(123), channelId);
        }
        if (imageUrl != null) {
            targetNotificationIntent.putExtra(StringTable.get(124), imageUrl);
        }
        if (iconResourceName != null) {
            targetNotificationIntent.putExtra(StringTable.get(125), iconResourceName);
        }

        // Výpočet id notifikace (hash id notifikace, titulku nebo zprávy)
        int goalNotificationId;
        // Example: id "abc" gives hash 96354. With a null or empty id and title "Hi", the title
        // hash 2337 is used. message, declared @NonNull, is hashed only when both are empty. Equal
        // ids make a later notification replace an earlier one and share the PendingIntent request
        // code.
        if (notificationId != null && !notificationId.isEmpty()) {
            targetNotificationIntent.putExtra(StringTable.get(122), notificationId);
            goalNotificationId = notificationId.hashCode();
        } else {
            if (!notificationTitle.isEmpty()) {
                goalNotificationId = notificationTitle.hashCode();
            } else {
                goalNotificationId = message.hashCode();
            }
        }

        // Validní ID kanálu
        if (channelId == null || channelId.isEmpty()) {
            channelId = StringTable.get(126);
        }

        // Vytvoření kanálu v případě API 26 a výše
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The visible channel name prefers channelName, then the application label, then the
            // platform's untitled string.
            if (channelName != null && !channelName.isEmpty()) {
                applicationName = channelName;
            } else {
                if (applicationName == null) {
                    applicationName = context.getString(android.R.string.untitled);
                }
            }

            // Vytvoří a nastaví nový kanál
            NotificationChannel channel =
                    new NotificationChannel(channelId, applicationName, NotificationManager.IMPORTANCE_DEFAULT);
            // Creating a channel whose id already exists does not reset the user's settings for
            // it. Only its name and description are updated.
            if (channelDescription != null) {
                channel.setDescription(channelDescription);
            }

            // Vytvoří notifikační kanál
            notificationManager.createNotificationChannel(channel);
        }

        // Čekající Intent, který spustí aktivitu po kliknutí na notifikaci. Jako request code použije vypočtené id notifikace
        PendingIntent contentIntent = PendingIntent.getActivity(context, goalNotificationId, targetNotificationIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        // Sestavení notifikace
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)

                // Přidá Čekající Intent k vytvořené notifikaci
                .setContentIntent(contentIntent)

                // Přidá ikonu k vytvořené notifikci
                .setSmallIcon(notificationIconResourceId)

                // Přidá GroupKey
                .setGroup(context.getPackageName())

                // Automaticky zruší notifikaci po kliknutí na ni
                .setAutoCancel(true);

        // Pokud je k dispozici URL obrázku, načte jej ze sítě nebo ze souboru a nastaví jako velkou ikonu
        boolean largeImageApplied = false;
        // Only images whose URL starts with one of two network prefixes or one file prefix from
        // StringTable are loaded. Any other scheme leaves imageData null, and the resource icon is
        // used instead.
        if (imageUrl != null && !imageUrl.isEmpty()) {
            try {
                byte[] imageData = null;
                // Lowercasing only affects the prefix check; the original string is used to open
                // the URL or file.
                String imageUrlLowerCase = imageUrl.toLowerCase();
                if (imageUrlLowerCase.startsWith(StringTable.get(127)) || imageUrlLowerCase.startsWith(StringTable.get(128))) {

                    // Připojí se k obrázku z internetu a načte jej
                    URL url = new URL(imageUrl);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod(StringTable.get(130));
                    // The connect and each read wait at most 5000 ms. When reached from
                    // CreateNotificationTask, this download runs on the task's worker thread.
                    conn.setConnectTimeout(5000);
                    conn.setReadTimeout(5000);

                    // An error status makes getInputStream throw an IOException, which is caught
                    // below. disconnect in finally releases the connection in both cases.
                    try (InputStream inputStream = conn.getInputStream();
                         ByteArrayOutputStream buffer = new ByteArrayOutputStream()) {

                        // Copies in 16 KiB chunks until read returns -1 at the end of the stream.
                        byte[] temp = new byte[16 * 1024];
                        int bytesRead = 0;
                        while ((bytesRead = inputStream.read(temp, 0, temp.length)) != -1) {
                            buffer.write(temp, 0, bytesRead);
                        }
                        buffer.flush();

                        // Přečtení obrázku
                        imageData = buffer.toByteArray();
                    } finally {
                        conn.disconnect();
                    }
                } else if (imageUrlLowerCase.startsWith(StringTable.get(129))) {

                    // Načte obrázek ze souboru
                    imageData = readFileContent(imageUrl);
                }

                if (imageData != null) {

                    // Dekóduje obrázek a nastaví jej jako velkou ikonu
                    Bitmap largeIconBitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
                    // decodeByteArray returns null for data it cannot decode. The flag then stays
                    // false, so the resource icon below replaces the null icon.
                    builder.setLargeIcon(largeIconBitmap);
                    largeImageApplied = largeIconBitmap != null;
                }
            } catch (IOException ioException) {
                // MalformedURLException is an IOException too, so a bad URL is logged and the
                // notification is still posted without the image.
                String log = StringTable.get(131) + imageUrl + StringTable.get(132) + ioException.getLocalizedMessage();
                ContextUtils.w(StringTable.get(133), log);
            }
        }

        // Pokud nebyl nastaven žádný obrázek, použije se velká ikona z prostředků
        if (!largeImageApplied) {
            try {
                // Looks up a drawable named in StringTable; 0 means it is absent and no large icon
                // is set.
                int largeIconResourceId = resources.getIdentifier(StringTable.get(134), resourceType, packageName);
                if (largeIconResourceId != 0) {
                    builder.setLargeIcon(BitmapFactory.decodeResource(resources, largeIconResourceId));
                }
            } catch (Resources.NotFoundException ignored) {
            }
        }

        // Pokud je k dispozici titulek, nastaví jej
        if (!notificationTitle.isEmpty()) {
            // limitCharSequenceLength trims text to the builder's maximum length before it is
            // stored.
            builder.setContentTitle(NotificationCompat.Builder.limitCharSequenceLength(notificationTitle));
        }
        // A null or empty message leaves the content text, ticker and expanded text unset.
        if (message != null && !message.isEmpty()) {

            // Nastaví text notifikace
            builder.setContentText(NotificationCompat.Builder.limitCharSequenceLength(message));

            // Nastavení notifikačního řetězce, který bude zobrazen při prvním vyvolání
            builder.setTicker(NotificationCompat.Builder.limitCharSequenceLength(message));

            // Pokud uživatel rozbalí notifikaci, zobrazí se celá zpráva
            NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
            style.bigText(NotificationCompat.Builder.limitCharSequenceLength(message));
            builder.setStyle(style);
        }

        // Získá a nastaví zvuk notifikace (pokud je)
        if (soundName != null && !soundName.isEmpty()) {

            // Three regex replacements from StringTable normalise the name before it becomes the
            // last segment of a resource URI built from the package name.
            soundName = soundName.replaceAll(StringTable.get(135), StringTable.get(116));
            soundName = soundName.replaceAll(StringTable.get(136), StringTable.get(137));
            soundName = soundName.replaceAll(StringTable.get(138),  StringTable.get(137));
            String packagePart = context.getPackageName() + StringTable.get(139);

            builder.setSound(Uri.parse(StringTable.get(140) + packagePart + StringTable.get(141) + soundName));
        }

        // Získá a nastaví barvu ikony (pokud je)
        if (color != 0) {
            builder.setColor(color);
        }

        Notification notification = builder.build();

        // Pokud notifikace nemá vlastní zvuk, nastaví se výchozí
        if (soundName == null || soundName.isEmpty()) {
            // On API 26 and above the channel's settings decide sound, vibration and lights, so
            // these defaults only take effect on older releases.
            notification.defaults |= Notification.DEFAULT_SOUND;
        }

        // Výchozí parametry
        notification.defaults |= Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;

        // Po kliknutí uživatelem se notifikace zruší
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        // A SecurityException from notify is dropped, so a refused post ends the method silently.
        try {

            // Odešle notifikaci (notifikace se stejným id bude nahrazena)
            notificationManager.notify(goalNotificationId, notification);
        } catch (SecurityException notificationException) {
        }
    }

    /**
     * Method being used to get application name
     */
    public static String getApplicationName(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        Resources resources = context.getResources();
        String packageName = context.getPackageName();

        // A string resource found by the table name takes precedence over the manifest label.
        int labelRes = resources.getIdentifier(StringTable.get(142), StringTable.get(143), packageName);
        if (labelRes == 0) {
            labelRes = applicationInfo.labelRes;
        }
        // With no label resource, the non-localized label is returned; if that label is null,
        // toString throws a NullPointerException.
        return labelRes == 0 ? applicationInfo.nonLocalizedLabel.toString() : context.getString(labelRes);
    }

    /**
     * Reads the notification fields from the intent extras, tracks the delivery, posts the
     * notification when the game is not running, and then calls cancelNotification.
     */
    public static void handleLocalNotification (Context context, Intent intent, Class<?> gameClass) {
        BaseBundle notificationBundle = intent.getExtras();
        // A broadcast without extras does nothing: no tracking, no notification and no cancel.
        if (notificationBundle != null)
        {
            String title = null;
            // An absent title key leaves title null, so createNotification falls back to its
            // default title.
            if (notificationBundle.containsKey(StringTable.get(144)))
            {
                title = notificationBundle.getString(StringTable.get(144));
            }

            String message = notificationBundle.getString(StringTable.get(145));
            String soundName = notificationBundle.getString(StringTable.get(146));
            // getInt returns 0 when the key is missing, so the cancel below then receives 0.
            int goalNotificationId = notificationBundle.getInt(StringTable.get(147));
            String notificationId = notificationBundle.getString(StringTable.get(148));
            String imageUrl = notificationBundle.getString(StringTable.get(149));
            String channelId = notificationBundle.getString(StringTable.get(150));
            String channelName = notificationBundle.getString(StringTable.get(151));
            String channelDescription = notificationBundle.getString(StringTable.get(152));
            // A missing color also reads as 0, which createNotification treats as no color.
            int color = notificationBundle.getInt(StringTable.get(153));
            String iconResourceName = notificationBundle.getString(StringTable.get(154));


            GameApp.NotificationSource notificationSource =
                    GameApp.NotificationSource.fromCode(notificationBundle.getInt(StringTable.get(155), GameApp.NotificationSource.NOT_SET.code));

            GameApp.NotificationData data = new GameApp.NotificationData();
            // The random UUID is used only for tracking. createNotification still receives the
            // null id and hashes the title or message instead.
            data.notificationId = (notificationId != null) ? notificationId : UUID.randomUUID().toString();
            // Null fields become the same StringTable value for tracking, and chronosEventId and
            // actionId always get it.
            data.title = (title != null) ? title : StringTable.get(156);
            data.message = (message != null) ? message : StringTable.get(156);
            data.channelId = (channelId != null) ? channelId : StringTable.get(156);
            data.chronosEventId = StringTable.get(156);
            data.actionId = StringTable.get(156);
            data.source = notificationSource.code;

            // Delivery is tracked whether or not the notification is then shown.
            GameApp.trackNotificationDelivered(data);

            // Notifikace se zobrazí jen tehdy, když hra neběží
            if (GameApp.getInstance() == null || GameApp.getInstance().isStopped()) {
                createNotification(context, message, title, soundName, notificationId, imageUrl, channelId, channelName, channelDescription,
                        iconResourceName, color, notificationSource, gameClass, null);
            }

            // Runs in every branch, with the int id from the extras rather than the hash that
            // createNotification posts under.
            GameApp.cancelNotification(goalNotificationId);
        }
    }

    /**
     * Reads the whole file at the URI's path into memory. The stream returned by Objects.create is
     * the one read and closed.
     */
    public static byte[] readFileContent(String uri) throws IOException {
        Uri fileUri = Uri.parse(uri);
        // Uri.parse keeps the path part, so a file URI and a bare absolute path resolve to the
        // same File.
        File file = new File(fileUri.getPath());
        try (InputStream is = Objects.create(file, new FileInputStream(file))) {
            try (ByteArrayOutputStream buffer = new ByteArrayOutputStream()) {
                byte[] temp = new byte[16 * 1024];
                int bytesRead = 0;
                // Copies in 16 KiB chunks until read returns -1; the full contents end up in one
                // array.
                while ((bytesRead = is.read(temp, 0, temp.length)) != -1) {
                    buffer.write(temp, 0, bytesRead);
                }
                buffer.flush();
                return buffer.toByteArray();
            }
        }
    }
}
