package com.helpshift.core;

import com.usercentrics.sdk.ui.toggle.PredefinedUIToggleGroup;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Stand-in for the support-chat SDK's class of this name; the shrinker merged the consent SDK's
 * toggle mediator and the push library's event encoder into it.
 */
public class HSJSGenerator {
    public PredefinedUIToggleGroup getServiceGroupLegacy(String id, Object switchSettings) {
        return null;
    }

    public void encode(OutputStream stream, Object value) throws IOException {
    }
}
