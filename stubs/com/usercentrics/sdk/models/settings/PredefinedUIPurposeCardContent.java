package com.usercentrics.sdk.models.settings;

/** Stand-in for the consent SDK's card content model of this name. */
public final class PredefinedUIPurposeCardContent {
    public PredefinedUISimpleCardContent getExamples() {
        return null;
    }

    public PredefinedUISimpleCardContent getVendors() {
        return null;
    }
}
