// Stand-in for the support-chat SDK's Helpshift facade. Works locally: install records its
// settings in an HSContext, the support views open as a plain full-screen dialog over the given
// activity, a handled push counts as one unread message, and SDK events (the unread count, the
// view opening and closing) go to the registered listener; nothing goes to a network.
package com.helpshift;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.util.Log;
import android.widget.TextView;

import com.helpshift.core.HSContext;

import java.util.HashMap;
import java.util.Map;

public final class Helpshift {
    private static volatile HelpshiftEventsListener eventsListener;

    private Helpshift() {
    }

    public static void install(Application application, String platformId, String domain, Map config) {
        HSContext.install(application, platformId, domain);
    }

    public static void setHelpshiftEventsListener(HelpshiftEventsListener listener) {
        eventsListener = listener;
    }

    public static void showConversation(Activity activity, Map config) {
        show(activity, "conversation", null, config);
    }

    public static void showFAQs(Activity activity, Map config) {
        show(activity, "faqs", null, config);
    }

    public static void showFAQSection(Activity activity, String sectionId, Map config) {
        show(activity, "faqSection", sectionId, config);
    }

    public static void showSingleFAQ(Activity activity, String faqId, Map config) {
        show(activity, "singleFaq", faqId, config);
    }

    /** A support-chat push is one new message from the support team. */
    public static void handlePush(Map data) {
        if (!HSContext.verifyInstall()) {
            return;
        }
        HSContext.instance.unreadMessageCount.incrementAndGet();
    }

    /** Hands an SDK event to the registered listener, if any. */
    public static void notifyEvent(String eventName, Map<String, Object> data) {
        HelpshiftEventsListener listener = eventsListener;
        if (listener != null) {
            listener.onEventOccurred(eventName, data);
        }
    }

    private static void show(Activity activity, String screen, String id, Map config) {
        if (!HSContext.verifyInstall()) {
            return;
        }
        final HSContext context = HSContext.instance;
        context.openScreen = id == null ? screen : screen + ":" + id;
        context.openConfig = config;
        if ("conversation".equals(screen)) {
            // the conversation shows every message, so none stays unread
            context.unreadMessageCount.set(0);
        }
        Dialog dialog = new Dialog(activity, android.R.style.Theme_DeviceDefault_NoActionBar_Fullscreen);
        TextView text = new TextView(activity);
        text.setText(context.openScreen);
        dialog.setContentView(text);
        dialog.setOnDismissListener(d -> {
            context.openScreen = null;
            notifyVisible(false);
        });
        dialog.show();
        Log.d("Helpshift", "opened " + context.openScreen);
        notifyVisible(true);
    }

    private static void notifyVisible(boolean visible) {
        Map<String, Object> data = new HashMap<>();
        data.put(HelpshiftEvent.DATA_SDK_VISIBLE, visible);
        notifyEvent(HelpshiftEvent.WIDGET_TOGGLE, data);
    }
}
