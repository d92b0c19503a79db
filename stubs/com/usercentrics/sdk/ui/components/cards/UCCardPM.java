package com.usercentrics.sdk.ui.components.cards;

import com.usercentrics.sdk.ui.components.UCTogglePM;

import java.util.List;

/** Stand-in for the consent SDK's card presentation model of this name. */
public final class UCCardPM {
    public UCCardPM(String id, String title, String description, UCTogglePM mainSwitch, List<?> content,
            List<?> switches) {
    }
}
