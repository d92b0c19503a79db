package androidx.lifecycle;

/** Stand-in for the AndroidX lifecycle registry of this name. */
public class LifecycleRegistry extends Lifecycle {
    public void handleLifecycleEvent(Lifecycle.Event event) {
    }
}
