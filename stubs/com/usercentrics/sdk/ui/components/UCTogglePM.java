package com.usercentrics.sdk.ui.components;

import com.usercentrics.sdk.ui.toggle.PredefinedUIToggleGroup;

/** Stand-in for the consent SDK's toggle presentation model of this name. */
public final class UCTogglePM {
    public UCTogglePM(Object switchSettings, PredefinedUIToggleGroup group) {
    }
}
