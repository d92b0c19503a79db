package androidx.core.view;

import android.view.View;

/** Stand-in for the AndroidX core class of this name (view helpers). */
public class ViewCompat {
    public static final int LAYOUT_DIRECTION_RTL = View.LAYOUT_DIRECTION_RTL;

    public static int getLayoutDirection(View view) {
        return view.getLayoutDirection();
    }
}
