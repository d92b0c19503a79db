package com.google.android.material.internal;

import androidx.appcompat.view.menu.MenuItemImpl;

/** Stand-in for the material components navigation menu adapter of this name. */
public class NavigationMenuPresenter$NavigationMenuAdapter {
    public boolean updateSuspended;

    public void setCheckedItem(MenuItemImpl item) {
    }
}
