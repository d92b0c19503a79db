package androidx.appcompat.widget;

import androidx.appcompat.view.menu.MenuItemImpl;

/** Stand-in for the AppCompat toolbar's expanded action view presenter of this name. */
public class Toolbar$ExpandedActionViewMenuPresenter {
    public MenuItemImpl mCurrentExpandedItem;
}
