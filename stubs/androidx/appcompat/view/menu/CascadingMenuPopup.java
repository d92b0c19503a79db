package androidx.appcompat.view.menu;

/** Stand-in for the AppCompat cascading popup of this name. */
public class CascadingMenuPopup {
    public boolean mShouldCloseImmediately;
}
