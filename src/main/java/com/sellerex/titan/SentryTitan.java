/*
 * Builds Sentry events from plain parameters and sends them through the static Sentry API.
 * addEventByParams turns a numeric level, a message, an optional fingerprint and an optional
 * exception type and message into an event. addExceptionByParams builds the event from an
 * Exception instead. Both add the listed files inside Sentry.withScope, so the attachments go with
 * that single capture. addWarningEvent sends a warning-level event whose fingerprint is its own
 * message.
 */
package com.sellerex.titan;

import protection.StringTable;

import androidx.annotation.NonNull;

import io.sentry.Attachment;
import io.sentry.Sentry;
import io.sentry.SentryEvent;
import io.sentry.protocol.Message;
import io.sentry.protocol.SentryException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Random;

@SuppressWarnings({"WeakerAccess", "unused"})
public class SentryTitan {
    public static final Random random = new Random();

    public static void addEventByParams(@NonNull String message,
                                        int lvl_v,
                                        String[] filenames,
                                        String fingerprint,
                                        String exception_class,
                                        String exception_message) {
        final SentryTitan$Level lvl;
        // Levels 0 to 5 map in order from NONE to FATAL, so 3 gives WARNING. Any other number
        // throws IllegalArgumentException with that number appended to a table prefix, before any
        // event is built.
        switch (lvl_v) {
            case 0:
                lvl = SentryTitan$Level.NONE;
                break;
            case 1:
                lvl = SentryTitan$Level.DEBUG;
                break;
            case 2:
                lvl = SentryTitan$Level.INFO;
                break;
            case 3:
                lvl = SentryTitan$Level.WARNING;
                break;
            case 4:
                lvl = SentryTitan$Level.ERROR;
                break;
            case 5:
                lvl = SentryTitan$Level.FATAL;
                break;
            default:
                throw new IllegalArgumentException(StringTable.get(267) + lvl_v);
        }
        final SentryEvent event = new SentryEvent();
        final Message message_o = new Message();
        message_o.setMessage(message);
        event.setMessage(message_o);
        event.setLevel(lvl.value);

        // A non-empty fingerprint replaces Sentry's default grouping with this one value; null or
        // empty leaves the default.
        if(fingerprint != null && !fingerprint.isEmpty()) {
            event.setFingerprints(Collections.singletonList(fingerprint));
        }
        // An exception entry is added only when a class name is given, and a message without a
        // class is dropped.
        if(exception_class != null && !exception_class.isEmpty()) {
            final SentryException exception = new SentryException();
            exception.setType(exception_class);
            if(exception_message != null && !exception_message.isEmpty()) {
                exception.setValue(exception_message);
            }
            event.setExceptions(Arrays.asList(exception));
        }

        // Attachments go on a scope that lasts only for this callback, so they don't carry over to
        // later events.
        Sentry.withScope(scope -> {
            // Null filenames means no attachments; each name becomes an Attachment read from that
            // path.
            if(filenames != null) {
                for (String filename : filenames) {
                    scope.addAttachment(new Attachment(filename));
                }
            }
            Sentry.captureEvent(event);
        });
    }
    public static void addExceptionByParams(@NonNull Exception exception,
                                            String[] filenames,
                                            String fingerprint) {
        // The event takes its exception details from the Exception, so no message or level is set
        // here.
        final SentryEvent event = new SentryEvent(exception);
        if(fingerprint != null && !fingerprint.isEmpty()) {
            event.setFingerprints(Collections.singletonList(fingerprint));
        }
        Sentry.withScope(scope -> {
            if(filenames != null) {
                for (String filename : filenames) {
                    scope.addAttachment(new Attachment(filename));
                }
            }
            Sentry.captureEvent(event);
        });
    }
    public static void addWarningEvent(String function_name) {
        // The prefixed function name serves as the message, the formatted text and the
        // fingerprint, so warnings for the same function group together.
        final String message = StringTable.get(268) + function_name;
        final SentryTitan$Level lvl = SentryTitan$Level.WARNING;
        final SentryEvent event = new SentryEvent();
        final Message message_o = new Message();
        message_o.setMessage(message);
        message_o.setFormatted(message);
        event.setMessage(message_o);
        event.setLevel(lvl.value);
        event.setFingerprints(new ArrayList<>(Collections.singletonList(message)));
        // The event is captured directly, with no scope and no attachments.
        Sentry.captureEvent(event);
    }
}
