// Stand-in for the crash-reporting SDK's protocol Message.
package io.sentry.protocol;

/**
 * Holds no params list, unlike the SDK's Message.
 */
public final class Message {
    private String message;
    private String formatted;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getFormatted() {
        return formatted;
    }

    public void setFormatted(String formatted) {
        this.formatted = formatted;
    }
}
