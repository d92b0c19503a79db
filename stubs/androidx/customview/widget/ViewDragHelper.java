package androidx.customview.widget;

/**
 * Stand-in for androidx.customview's ViewDragHelper: the swipe stand-in drags without one, so
 * nothing is ever settling.
 */
public class ViewDragHelper {
    public boolean continueSettling() {
        return false;
    }
}
