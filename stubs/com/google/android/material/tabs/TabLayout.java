package com.google.android.material.tabs;

import android.content.Context;
import android.widget.LinearLayout;

/** Stand-in for the material components tab bar of this name. */
public class TabLayout {
    public boolean tabIndicatorFullWidth;

    public class TabView extends LinearLayout {
        public TabView(Context context) {
            super(context);
        }

        public int getContentWidth() {
            return 0;
        }

        public int getContentHeight() {
            return 0;
        }
    }
}
