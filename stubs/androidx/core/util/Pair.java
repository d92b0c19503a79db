package androidx.core.util;

/** Stand-in for the AndroidX core pair of this name; merged code only reads its first value. */
public class Pair<F, S> {
    public F first;
}
