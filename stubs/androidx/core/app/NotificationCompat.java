package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Stand-in for androidx.core's NotificationCompat: Builder and BigTextStyle build a real
 * platform Notification. limitCharSequenceLength is public here (the library keeps it protected).
 */
public class NotificationCompat {
    private static final int MAX_CHARSEQUENCE_LENGTH = 5 * 1024;

    public static class Builder {
        private final Notification.Builder builder;

        public Builder(Context context, String channelId) {
            // Needs API 26, since the platform channel constructor is called directly; the
            // library's builder also works on older releases.
            builder = new Notification.Builder(context, channelId);
        }

        /** Cuts text to at most 5120 characters; null stays null. */
        public static CharSequence limitCharSequenceLength(CharSequence cs) {
            if (cs != null && cs.length() > MAX_CHARSEQUENCE_LENGTH) {
                cs = cs.subSequence(0, MAX_CHARSEQUENCE_LENGTH);
            }
            return cs;
        }

        public Builder setContentIntent(PendingIntent intent) {
            builder.setContentIntent(intent);
            return this;
        }

        public Builder setSmallIcon(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        public Builder setGroup(String groupKey) {
            builder.setGroup(groupKey);
            return this;
        }

        public Builder setAutoCancel(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
            return this;
        }

        public Builder setLargeIcon(Bitmap icon) {
            builder.setLargeIcon(icon);
            return this;
        }

        public Builder setContentTitle(CharSequence title) {
            builder.setContentTitle(limitCharSequenceLength(title));
            return this;
        }

        public Builder setContentText(CharSequence text) {
            builder.setContentText(limitCharSequenceLength(text));
            return this;
        }

        public Builder setTicker(CharSequence tickerText) {
            builder.setTicker(limitCharSequenceLength(tickerText));
            return this;
        }

        public Builder setStyle(Style style) {
            // The platform style is made now, so bigText set after this call is lost; the library
            // reads its style only at build.
            builder.setStyle(style == null ? null : style.platformStyle());
            return this;
        }

        @SuppressWarnings("deprecation")
        public Builder setSound(Uri sound) {
            builder.setSound(sound);
            return this;
        }

        public Builder setColor(int argb) {
            builder.setColor(argb);
            return this;
        }

        public Notification build() {
            return builder.build();
        }
    }

    public abstract static class Style {
        abstract Notification.Style platformStyle();
    }

    public static class BigTextStyle extends Style {
        private CharSequence bigText;

        public BigTextStyle() {
        }

        public BigTextStyle bigText(CharSequence cs) {
            bigText = Builder.limitCharSequenceLength(cs);
            return this;
        }

        @Override
        Notification.Style platformStyle() {
            return new Notification.BigTextStyle().bigText(bigText);
        }
    }
}
