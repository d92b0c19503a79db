package com.google.firebase.messaging;

/**
 * Stand-in for the push library's class of this name; the shrinker filed the support-chat SDK's
 * key-value storage under it.
 */
public class Store {
    public long getLong(String key) {
        return 0L;
    }
}
