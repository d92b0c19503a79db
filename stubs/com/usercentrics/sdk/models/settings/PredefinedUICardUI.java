package com.usercentrics.sdk.models.settings;

import java.util.List;

/** Stand-in for the consent SDK's card model of this name. */
public final class PredefinedUICardUI {
    public String getId() {
        return null;
    }

    public String getTitle() {
        return null;
    }

    public String getShortDescription() {
        return null;
    }

    public Object getMainSwitchSettings() {
        return null;
    }

    public List<Object> getSwitchSettings() {
        return null;
    }

    public Object getContent() {
        return null;
    }
}
