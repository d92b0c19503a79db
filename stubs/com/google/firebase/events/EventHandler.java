package com.google.firebase.events;

/** Stand-in for the app-services event handler interface of this name (no member is called). */
public interface EventHandler<T> {
}
