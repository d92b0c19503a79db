package com.google.android.material.navigation;

import androidx.appcompat.view.menu.MenuBuilder;

/** Stand-in for the material components navigation bar menu view of this name. */
public class NavigationBarMenuView {
    public MenuBuilder menu;
    public Object presenter;
}
