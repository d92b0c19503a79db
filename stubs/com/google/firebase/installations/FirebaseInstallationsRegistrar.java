package com.google.firebase.installations;

import io.sentry.TracesSamplingDecision;

/** Stand-in for the app-services installations registrar of this name. */
public class FirebaseInstallationsRegistrar {
    public static Object $r8$lambda$vJ_ijnislX2JLJx5rFvt8ObqNeg(TracesSamplingDecision container) {
        return null;
    }
}
