package androidx.core.view;

/** Stand-in for the AndroidX core class of this name (window insets wrapper). */
public class WindowInsetsCompat {
    public int getSystemWindowInsetLeft() {
        return 0;
    }

    public int getSystemWindowInsetRight() {
        return 0;
    }

    public int getSystemWindowInsetBottom() {
        return 0;
    }
}
