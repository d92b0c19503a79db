/*
 * A Runnable that picks its action from the $r8$classId given to the constructor. Ids 0 and any
 * unknown value press the virtual keyboard's OK, 1 loads EmojiCompat inside a trace section, and 2
 * calls zzkl.zzc. Ids 3, 4 and 5 run Helpshift work: start-up tasks, stopping the conversation
 * poller, and an install check. Cases 3 and 4 dereference HSContext.instance, which must already
 * be set when they run. INSTANCE is one shared object with id 2.
 */
package com.sellerex.titan;

import protection.StringTable;

import android.content.SharedPreferences;
import android.os.Trace;

import androidx.emoji2.text.EmojiCompat;

import com.google.android.gms.internal.measurement.zzkl;
import com.google.firebase.messaging.GmsRpc;
import com.google.firebase.messaging.Store;
import com.helpshift.Helpshift$1;
import com.helpshift.Helpshift$16;
import com.helpshift.analytics.HSAnalyticsEventDM;
import com.helpshift.analytics.HSAnalyticsEventDM$1;
import com.helpshift.core.HSContext;
import com.helpshift.migrator.MigrationFailureLogProvider;
import com.helpshift.user.UserManager;
import com.helpshift.util.Utils;

import io.sentry.SentryExecutorService;
import io.sentry.SentryUUID;
import io.sentry.android.core.ContextUtils;
import io.sentry.logger.LoggerApi;

import org.json.JSONArray;

public final class TitanEditText$1 implements Runnable {
    /**
     * Shared runnable with id 2, so it runs zzkl.zzc.
     */
    public static final TitanEditText$1 INSTANCE = new TitanEditText$1(2);
    public final int $r8$classId;

    public TitanEditText$1(int i) {
        this.$r8$classId = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.$r8$classId) {
            case 0:
                VirtualKeyboardHandler.inputOkPressed();
                return;
            case 1:
                boolean hasInstance = true;
                try {
                    Trace.beginSection(StringTable.get(859));
                    // A null instance means EmojiCompat was never configured; load is skipped,
                    // because get would throw.
                    if (EmojiCompat.sInstance == null) {
                        hasInstance = false;
                    }
                    if (hasInstance) {
                        EmojiCompat.get().load();
                    }
                    return;
                } finally {
                    // endSection in finally pairs with beginSection, even on the early return or
                    // an exception.
                    Trace.endSection();
                }
            case 2:
                zzkl.zzc();
                return;
            case 3: {
                HSContext hSContext = HSContext.instance;
                HSAnalyticsEventDM analyticsEventDM = hSContext.analyticsEventDM;
                // Locked on analyticsEventDM so that reading the stored time, adding this launch
                // and draining stored events happen as one step.
                synchronized (analyticsEventDM) {
                    GameApp$3 persistentStorage = (GameApp$3) analyticsEventDM.persistentStorage;
                    String key = StringTable.get(856);
                    long storedTime = ((Store) persistentStorage.this$0).getLong(key);
                    long currentTimeMillis = System.currentTimeMillis();
                    analyticsEventDM.addAppLaunchEventToStorage(currentTimeMillis);
                    // Stored app launch events are sent only when more than a day has passed since the stored time
                    if (currentTimeMillis > storedTime + 86400000L) {
                        long now = System.currentTimeMillis();
                        // Example: stored time 0 and now 90000000 gives day numbers 0 and 1, so
                        // the stored launch events are drained and sent.
                        if (storedTime / 86400000L != now / 86400000L) {
                            // Consuming drains the stored events, and an empty array submits
                            // nothing.
                            JSONArray appLaunchEvents = analyticsEventDM.consumeStoredAppLaunchEventsJson();
                            if (appLaunchEvents.length() != 0) {
                                ((LoggerApi) ((SentryExecutorService) analyticsEventDM.hsServices).executorService)
                                        .submit(new HSAnalyticsEventDM$1(analyticsEventDM, appLaunchEvents, currentTimeMillis));
                            }
                        }
                    }
                }
                HSAnalyticsEventDM analyticsEventDM2 = hSContext.analyticsEventDM;
                GameApp$3 persistentStorage2 = (GameApp$3) analyticsEventDM2.persistentStorage;
                JSONArray failedAnalyticsEvents = persistentStorage2.getFailedAnalyticsEvents();
                // Analytics events stored as failed are submitted again when there are any.
                if (failedAnalyticsEvents.length() != 0) {
                    ((LoggerApi) ((SentryExecutorService) analyticsEventDM2.hsServices).executorService).submit(new Helpshift$16(21, analyticsEventDM2, failedAnalyticsEvents, false));
                }
                MigrationFailureLogProvider migrationFailureLogProvider = new MigrationFailureLogProvider(hSContext.context, hSContext.httpTransport, hSContext.persistentStorage, hSContext.device, hSContext.hsThreadingService);
                SharedPreferences sharedPreferences = migrationFailureLogProvider.preferences;
                int migrationState = sharedPreferences.getInt(StringTable.get(857), 0);
                // The migration-failure log is submitted only for states other than 0 and 1, and
                // only while the stored boolean flag is false.
                if (migrationState != 1 && migrationState != 0) {
                    if (!sharedPreferences.getBoolean(StringTable.get(858), false)) {
                        ((LoggerApi) migrationFailureLogProvider.hsThreadingService.executorService).submit(new Helpshift$1(migrationFailureLogProvider, 3));
                    }
                }
                UserManager userManager = hSContext.userManager;
                GameApp$3 persistentStorage3 = (GameApp$3) userManager.persistentStorage;
                // Sending the push token and starting the poller are alternatives. The token is
                // sent only if it is unsynced, polling is allowed and a token is stored; otherwise
                // the poller starts.
                if (!userManager.isPushTokenSynced() && userManager.shouldPoll() && !Utils.isEmpty(persistentStorage3.getCurrentPushToken())) {
                    ((GmsRpc) userManager.pushTokenManager).pushTokenRequest(persistentStorage3.getCurrentPushToken(), userManager.getActiveUserDataForNetworkCall(), false, new GameApp$3(userManager));
                } else {
                    hSContext.conversationPoller.startPoller();
                }
                return;
            }
            case 4:
                HSContext.instance.conversationPoller.stopPoller();
                return;
            case 5:
                try {
                    // Any exception from the install check or the logging is logged here and not
                    // rethrown.
                    if (HSContext.verifyInstall()) {
                        SentryUUID.d(StringTable.get(852), StringTable.get(853), null);
                        HSContext hSContext2 = HSContext.instance;
                        hSContext2.hsThreadingService.runSerial(new Helpshift$1(hSContext2, 2));
                    }
                } catch (Exception e) {
                    ContextUtils.e(StringTable.get(854), StringTable.get(855), e);
                }
                return;
            // Unknown ids behave like id 0.
            default:
                VirtualKeyboardHandler.inputOkPressed();
                return;
        }
    }
}
