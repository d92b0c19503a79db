package androidx.appcompat.view.menu;

/** Stand-in for the AppCompat menu item of this name. */
public class MenuItemImpl {
    public boolean isEnabled() {
        return false;
    }

    public boolean isCheckable() {
        return false;
    }

    public boolean hasSubMenu() {
        return false;
    }

    public boolean collapseActionView() {
        return false;
    }

    public MenuItemImpl setChecked(boolean checked) {
        return this;
    }
}
