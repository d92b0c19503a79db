package androidx.appcompat.view;

/** Stand-in for the AppCompat action mode of this name. */
public abstract class ActionMode {
    public abstract void finish();
}
