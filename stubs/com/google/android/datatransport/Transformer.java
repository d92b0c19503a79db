package com.google.android.datatransport;

/** Stand-in for the data-transport library's transformer interface of this name. */
public interface Transformer<T, U> {
    U apply(T input);
}
