package com.usercentrics.sdk.models.settings;

/** Stand-in for the consent SDK's card content model of this name. */
public final class PredefinedUISimpleCardContent {
    public String getTitle() {
        return null;
    }

    public String getDescription() {
        return null;
    }

    public String getValue() {
        return null;
    }
}
