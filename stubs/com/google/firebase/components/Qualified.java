package com.google.firebase.components;

/** Stand-in for the app-services qualified component key of this name. */
public final class Qualified<T> {
    public static <T> Qualified<T> unqualified(Class<T> type) {
        return new Qualified<>();
    }
}
