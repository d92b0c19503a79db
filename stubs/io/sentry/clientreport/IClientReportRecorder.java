/*
 * Declares the recorder with envelopes typed RequestDetails, where the SDK uses SentryEnvelope.
 */
package io.sentry.clientreport;

import io.sentry.DataCategory;
import io.sentry.RequestDetails;
import io.sentry.SentryEnvelopeItem;

/** Stand-in for the crash-reporting SDK's client-report recorder interface of this name. */
public interface IClientReportRecorder {
    RequestDetails attachReportToEnvelope(RequestDetails envelope);

    void recordLostEnvelope(DiscardReason reason, RequestDetails envelope);

    void recordLostEnvelopeItem(DiscardReason reason, SentryEnvelopeItem item);

    void recordLostEvent(DiscardReason reason, DataCategory category);

    void recordLostEvent(DiscardReason reason, DataCategory category, long count);
}
