package androidx.appcompat.widget;

/** Stand-in for the AppCompat toolbar of this name. */
public class Toolbar {
    public Toolbar$ExpandedActionViewMenuPresenter mExpandedMenuPresenter;
}
