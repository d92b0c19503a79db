package androidx.appcompat.view.menu;

/** Stand-in for the AppCompat cascading popup's menu info of this name. */
public class CascadingMenuPopup$CascadingMenuInfo {
    public MenuBuilder menu;
}
