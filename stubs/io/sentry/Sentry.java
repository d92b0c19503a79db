// Stand-in for the crash-reporting SDK's Sentry facade. Works locally: once initialised, captured
// events are kept in memory (with the attachments of the scope they were captured in), where a
// test can read them; nothing is sent.
package io.sentry;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Sentry {
    private static volatile SentryOptions options;
    private static final List<SentryEvent> capturedEvents = new CopyOnWriteArrayList<>();
    private static final ThreadLocal<LocalScope> currentScope = new ThreadLocal<>();
    private static final LocalScopes scopes = new LocalScopes();

    private Sentry() {
    }

    public static void init(SentryOptions sentryOptions) {
        options = sentryOptions;
    }

    public static boolean isEnabled() {
        return options != null;
    }

    public static SentryOptions getOptions() {
        return options;
    }

    public static List<SentryEvent> getCapturedEvents() {
        return capturedEvents;
    }

    /** Runs the callback with a fresh scope; events captured inside get that scope's attachments. */
    public static void withScope(ScopeCallback callback) {
        LocalScope outer = currentScope.get();
        LocalScope scope = new LocalScope(outer);
        currentScope.set(scope);
        try {
            callback.run(scope);
        } finally {
            currentScope.set(outer);
        }
    }

    public static void captureEvent(SentryEvent event) {
        if (!isEnabled()) {
            return;
        }
        LocalScope scope = currentScope.get();
        if (scope != null) {
            event.attachments.addAll(scope.attachments);
        }
        capturedEvents.add(event);
    }

    public static IScopes getCurrentScopes() {
        return scopes;
    }

    static final class LocalScope implements IScope {
        final List<Attachment> attachments = new ArrayList<>();

        LocalScope(LocalScope outer) {
            if (outer != null) {
                attachments.addAll(outer.attachments);
            }
        }

        @Override
        public void addAttachment(Attachment attachment) {
            attachments.add(attachment);
        }
    }

    static final class LocalScopes implements IScopes {
        @Override
        public void captureException(Throwable throwable, Hint hint) {
            captureEvent(new SentryEvent(throwable));
        }
    }
}
