package com.usercentrics.sdk.ui.toggle;

/** Stand-in for the consent SDK's toggle group interface of this name. */
public interface PredefinedUIToggleGroup {
}
