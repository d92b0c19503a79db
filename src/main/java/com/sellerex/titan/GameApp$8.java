package com.sellerex.titan;

import com.helpshift.Helpshift;
import com.helpshift.HelpshiftEvent;
import com.helpshift.HelpshiftEventsListener;

import java.util.HashMap;
import java.util.Map;

/**
 * HelpshiftTitan.start's install task (id 1), run on the UI thread: installs the support-chat SDK
 * with the app id, domain and language it was given, and stays registered as the SDK's events
 * listener, so the unread count and the support view's open state land in HelpshiftTitan's
 * cachedNotificationCount and isVisible (written on the SDK's thread).
 */
public final class GameApp$8 implements Runnable, HelpshiftEventsListener {
    public final String val$appId;
    public final int val$language;
    public final String val$domain;

    public GameApp$8(String appId, int language, int classId, String domain) {
        this.val$appId = appId;
        this.val$language = language;
        this.val$domain = domain;
    }

    @Override
    public final void run() {
        HashMap config = new HashMap();
        config.put("language", val$language);
        Helpshift.install(GameApp.getInstance().getApplication(), val$appId, val$domain, config);
        Helpshift.setHelpshiftEventsListener(this);
    }

    @Override
    public void onEventOccurred(String eventName, Map<String, Object> data) {
        if (HelpshiftEvent.RECEIVED_UNREAD_MESSAGE_COUNT.equals(eventName)) {
            HelpshiftTitan.cachedNotificationCount = (Integer) data.get(HelpshiftEvent.DATA_MESSAGE_COUNT);
        } else if (HelpshiftEvent.WIDGET_TOGGLE.equals(eventName)) {
            HelpshiftTitan.isVisible = Boolean.TRUE.equals(data.get(HelpshiftEvent.DATA_SDK_VISIBLE));
        }
    }
}
