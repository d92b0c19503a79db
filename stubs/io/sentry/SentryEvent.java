// Stand-in for the crash-reporting SDK's SentryEvent.
package io.sentry;

import io.sentry.protocol.Message;
import io.sentry.protocol.SentryException;

import java.util.ArrayList;
import java.util.List;

public final class SentryEvent {
    private final Throwable throwable;
    private Message message;
    private SentryLevel level;
    private List<String> fingerprints;
    private List<SentryException> exceptions;
    /**
     * The crash-reporting SDK's event has no attachment list; here Sentry.captureEvent fills this
     * one from the current scope.
     */
    final List<Attachment> attachments = new ArrayList<>();

    public SentryEvent() {
        this(null);
    }

    public SentryEvent(Throwable throwable) {
        this.throwable = throwable;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public Message getMessage() {
        return message;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    public SentryLevel getLevel() {
        return level;
    }

    public void setLevel(SentryLevel level) {
        this.level = level;
    }

    public List<String> getFingerprints() {
        return fingerprints;
    }

    public void setFingerprints(List<String> fingerprints) {
        this.fingerprints = fingerprints;
    }

    public List<SentryException> getExceptions() {
        return exceptions;
    }

    public void setExceptions(List<SentryException> exceptions) {
        this.exceptions = exceptions;
    }

    /** The attachments of the scope the event was captured in. */
    public List<Attachment> getAttachments() {
        return attachments;
    }
}
