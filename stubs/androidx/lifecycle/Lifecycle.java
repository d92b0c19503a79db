package androidx.lifecycle;

/** Stand-in for the AndroidX lifecycle class of this name. */
public abstract class Lifecycle {
    /** Stand-in for its lifecycle event enum. */
    public enum Event {
    }
}
