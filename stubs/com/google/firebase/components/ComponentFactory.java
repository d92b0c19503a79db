package com.google.firebase.components;

/** Stand-in for the app-services component factory interface of this name. */
public interface ComponentFactory<T> {
    T create(ComponentContainer container);
}
