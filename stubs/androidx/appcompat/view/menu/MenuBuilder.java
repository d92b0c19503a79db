package androidx.appcompat.view.menu;

/** Stand-in for the AppCompat menu of this name. */
public class MenuBuilder {
    public void close(boolean closeAllMenus) {
    }

    public boolean performItemAction(MenuItemImpl item, Object preferredPresenter, int flags) {
        return false;
    }
}
