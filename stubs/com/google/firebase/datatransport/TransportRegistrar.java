package com.google.firebase.datatransport;

import io.sentry.TracesSamplingDecision;

/** Stand-in for the app-services transport registrar of this name. */
public class TransportRegistrar {
    public static Object $r8$lambda$5P_SoDbsAOSc7vMtr9P22GdjNQw(TracesSamplingDecision container) {
        return null;
    }
}
