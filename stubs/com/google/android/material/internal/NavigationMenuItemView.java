package com.google.android.material.internal;

import android.content.Context;
import android.view.View;

import androidx.appcompat.view.menu.MenuItemImpl;

/** Stand-in for the material components navigation menu item view of this name. */
public class NavigationMenuItemView extends View {
    public NavigationMenuItemView(Context context) {
        super(context);
    }

    public MenuItemImpl getItemData() {
        return null;
    }
}
