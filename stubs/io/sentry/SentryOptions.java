/*
 * Keeps the logger and both callbacks as plain fields, and getLogger gives null until a logger is
 * set, unlike the SDK, which defaults to a no-op logger.
 */
package io.sentry;

/** Stand-in for the crash-reporting SDK's options class of this name. */
public class SentryOptions {
    private ILogger logger;

    public static SentryOptions empty() {
        return new SentryOptions();
    }

    public ILogger getLogger() {
        return logger;
    }

    private SentryOptions$BeforeBreadcrumbCallback beforeBreadcrumb;
    private SentryOptions$BeforeSendTransactionCallback beforeSendTransaction;

    public void setLogger(ILogger logger) {
        this.logger = logger;
    }

    public SentryOptions$BeforeBreadcrumbCallback getBeforeBreadcrumb() {
        return beforeBreadcrumb;
    }

    public void setBeforeBreadcrumb(SentryOptions$BeforeBreadcrumbCallback beforeBreadcrumb) {
        this.beforeBreadcrumb = beforeBreadcrumb;
    }

    public SentryOptions$BeforeSendTransactionCallback getBeforeSendTransaction() {
        return beforeSendTransaction;
    }

    public void setBeforeSendTransaction(SentryOptions$BeforeSendTransactionCallback beforeSendTransaction) {
        this.beforeSendTransaction = beforeSendTransaction;
    }
}
