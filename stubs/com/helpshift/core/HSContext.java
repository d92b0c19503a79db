// Stand-in for the support-chat SDK's HSContext: the installed SDK's state, kept in memory (the
// install settings, the logged-in user, unread count and the open support view).
package com.helpshift.core;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.helpshift.analytics.HSAnalyticsEventDM;
import com.helpshift.concurrency.HSThreadingService;
import com.helpshift.poller.ConversationPoller;
import com.helpshift.user.UserManager;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class HSContext {
    public static volatile HSContext instance;

    public final Context context;
    public final String platformId;
    public final String domain;
    public final HSThreadingService hsThreadingService = new HSThreadingService();
    public final UserManager userManager = new UserManager();
    public final AtomicInteger unreadMessageCount = new AtomicInteger();
    public volatile String openScreen;
    public volatile Map openConfig;

    // Members of the analytics, migration and poller parts, which the local SDK does not run.
    public HSAnalyticsEventDM analyticsEventDM;
    public Object httpTransport;
    public Object persistentStorage;
    public Object device;
    public ConversationPoller conversationPoller;

    private HSContext(Application application, String platformId, String domain) {
        this.context = application;
        this.platformId = platformId;
        this.domain = domain;
    }

    public static synchronized void install(Application application, String platformId, String domain) {
        if (instance != null && instance.context == application) {
            Log.w("Helpshift", "install called again, ignored");
            return;
        }
        instance = new HSContext(application, platformId, domain);
    }

    /** True once install has run; otherwise logs that the SDK is not installed. */
    public static boolean verifyInstall() {
        if (instance == null) {
            Log.e("Helpshift", "Helpshift is not installed");
            return false;
        }
        return true;
    }
}
