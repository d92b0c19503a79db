package com.usercentrics.sdk.ui.components.cards;

import com.usercentrics.sdk.ui.components.UCTogglePM;

/** Stand-in for the consent SDK's toggle entry presentation model of this name. */
public final class UContentToggleEntryPM {
    public UContentToggleEntryPM(String id, String name, UCTogglePM toggle) {
    }
}
