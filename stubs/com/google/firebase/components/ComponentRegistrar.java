package com.google.firebase.components;

import java.util.List;

/** Stand-in for the app-services component registrar interface of this name. */
public interface ComponentRegistrar {
    List<Component<?>> getComponents();
}
