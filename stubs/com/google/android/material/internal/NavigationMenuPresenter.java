package com.google.android.material.internal;

import androidx.appcompat.view.menu.MenuBuilder;

/** Stand-in for the material components navigation menu presenter of this name. */
public class NavigationMenuPresenter {
    public NavigationMenuPresenter$NavigationMenuAdapter adapter;
    public MenuBuilder menu;

    public void updateMenuView(boolean cleared) {
    }
}
