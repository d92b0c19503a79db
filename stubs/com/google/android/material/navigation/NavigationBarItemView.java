package com.google.android.material.navigation;

import android.content.Context;
import android.view.View;

import androidx.appcompat.view.menu.MenuItemImpl;

/** Stand-in for the material components navigation bar item view of this name. */
public class NavigationBarItemView extends View {
    public NavigationBarItemView(Context context) {
        super(context);
    }

    public MenuItemImpl getItemData() {
        return null;
    }
}
