// Stand-in for the crash-reporting SDK's protocol SentryException.
package io.sentry.protocol;

/**
 * Lacks the SDK's module, stacktrace and mechanism fields.
 */
public final class SentryException {
    private String type;
    private String value;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
