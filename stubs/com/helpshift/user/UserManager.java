// Stand-in for the support-chat SDK's UserManager: the logged-in user, in memory; the push token
// is not synced anywhere.
package com.helpshift.user;

import java.util.HashMap;
import java.util.Map;

public final class UserManager {
    public volatile Map activeUser;

    // Members of the push-token sync and polling, which the local SDK does not run.
    public Object persistentStorage;
    public Object pushTokenManager;

    public void login(Map userDetails) {
        this.activeUser = new HashMap(userDetails);
    }

    public void registerPushToken(String token) {
    }

    public boolean isPushTokenSynced() {
        return false;
    }

    public boolean shouldPoll() {
        return false;
    }

    public Map getActiveUserDataForNetworkCall() {
        return activeUser;
    }
}
