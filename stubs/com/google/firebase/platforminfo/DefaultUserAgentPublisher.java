package com.google.firebase.platforminfo;

import androidx.appcompat.widget.Toolbar$3;

import java.util.Set;

/** Stand-in for the app-services user agent publisher of this name. */
public class DefaultUserAgentPublisher {
    public DefaultUserAgentPublisher(Set libraryVersions, Toolbar$3 registrar) {
    }
}
