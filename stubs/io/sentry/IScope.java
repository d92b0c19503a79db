// Stand-in for the crash-reporting SDK's IScope.
package io.sentry;

public interface IScope {
    void addAttachment(Attachment attachment);
}
