package com.google.firebase.messaging;

/**
 * Stand-in for the push library's class of this name; the shrinker filed the support-chat SDK's
 * push-token manager under it.
 */
public class GmsRpc {
    public void pushTokenRequest(String pushToken, Object userData, boolean retry, Object listener) {
    }
}
