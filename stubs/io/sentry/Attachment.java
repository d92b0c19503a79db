// Stand-in for the crash-reporting SDK's Attachment: a file to send along with an event.
package io.sentry;

public final class Attachment {
    private final String pathname;

    public Attachment(String pathname) {
        this.pathname = pathname;
    }

    public String getPathname() {
        return pathname;
    }
}
