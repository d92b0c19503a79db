// Stand-in for the support-chat SDK's HSAnalyticsEventDM; analytics are not kept or sent locally.
package com.helpshift.analytics;

import org.json.JSONArray;

public final class HSAnalyticsEventDM {
    public Object persistentStorage;
    public Object hsServices;

    public void addAppLaunchEventToStorage(long timeMillis) {
    }

    public JSONArray consumeStoredAppLaunchEventsJson() {
        return new JSONArray();
    }
}
