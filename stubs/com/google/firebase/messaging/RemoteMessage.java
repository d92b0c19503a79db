package com.google.firebase.messaging;

import android.os.Bundle;

import androidx.collection.ArrayMap;

/**
 * Stand-in for firebase-messaging's RemoteMessage: a received push message kept as its Bundle.
 * The notification part is read from the Bundle's "gcm.n." keys, as the library does.
 */
public final class RemoteMessage {
    public final Bundle bundle;
    /** Built lazily by the reader (the library's shrunk field); null until then. */
    public ArrayMap<String, String> data;
    private Notification notification;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    /** Null unless the message carries a notification part ("gcm.n.e" = "1"). */
    public Notification getNotification() {
        if (notification == null && "1".equals(bundle.getString("gcm.n.e"))) {
            notification = new Notification(bundle);
        }
        return notification;
    }

    public static class Notification {
        private final String title;
        private final String body;
        private final String sound;
        private final String color;

        Notification(Bundle bundle) {
            title = bundle.getString("gcm.n.title");
            body = bundle.getString("gcm.n.body");
            String sound2 = bundle.getString("gcm.n.sound2");
            sound = sound2 != null ? sound2 : bundle.getString("gcm.n.sound");
            color = bundle.getString("gcm.n.color");
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        public String getSound() {
            return sound;
        }

        public String getColor() {
            return color;
        }
    }
}
