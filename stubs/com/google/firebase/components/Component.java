package com.google.firebase.components;

import java.util.Set;

/** Stand-in for the app-services component description of this name. */
public final class Component<T> {
    private final String name;
    private final Set<?> providedInterfaces;
    private final Set<?> dependencies;
    private final int instantiation;
    private final int type;
    private final ComponentFactory<T> factory;
    private final Set<?> publishedEvents;

    /**
     * Sets are kept exactly as passed, unlike Firebase's Component, which wraps them read-only, so
     * a caller's later changes show through these getters.
     */
    public Component(String name, Set<?> providedInterfaces, Set<?> dependencies, int instantiation,
            int type, ComponentFactory<T> factory, Set<?> publishedEvents) {
        this.name = name;
        this.providedInterfaces = providedInterfaces;
        this.dependencies = dependencies;
        this.instantiation = instantiation;
        this.type = type;
        this.factory = factory;
        this.publishedEvents = publishedEvents;
    }

    public String getName() {
        return name;
    }

    public Set<?> getProvidedInterfaces() {
        return providedInterfaces;
    }

    public Set<?> getDependencies() {
        return dependencies;
    }

    public int getInstantiation() {
        return instantiation;
    }

    public int getType() {
        return type;
    }

    public ComponentFactory<T> getFactory() {
        return factory;
    }

    public Set<?> getPublishedEvents() {
        return publishedEvents;
    }
}
