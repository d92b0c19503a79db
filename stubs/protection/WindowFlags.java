package protection;

import android.view.Window;

/** Stand-in for the protection tool's window call: sets the flags on the window. */
public final class WindowFlags {
    private WindowFlags() {
    }

    public static void setFlags(Window window, int flags, int mask) {
        window.setFlags(flags, mask);
    }
}
