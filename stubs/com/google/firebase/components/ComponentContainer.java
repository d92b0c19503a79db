package com.google.firebase.components;

/** Stand-in for the app-services component container interface of this name. */
public interface ComponentContainer {
}
