// Stand-in for the support-chat SDK's analytics upload task; nothing is sent locally.
package com.helpshift.analytics;

import org.json.JSONArray;

public final class HSAnalyticsEventDM$1 implements Runnable {
    public HSAnalyticsEventDM$1(HSAnalyticsEventDM analytics, JSONArray events, long timeMillis) {
    }

    @Override
    public void run() {
    }
}
