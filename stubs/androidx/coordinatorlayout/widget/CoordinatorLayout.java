/*
 * Behaviours here only see touches; the library also lets them drive layout, nested scrolling and
 * dependent views.
 */
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for androidx.coordinatorlayout's CoordinatorLayout: places each child by the gravity and
 * margins of its layout params and hands touches to the children's behaviours.
 */
public class CoordinatorLayout extends FrameLayout {
    private Behavior<View> touchBehavior;
    private View touchChild;

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    private boolean toBehaviours(MotionEvent ev, boolean intercept) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            if (!(lp instanceof CoordinatorLayout$LayoutParams)) {
                continue;
            }
            Behavior<View> behavior = ((CoordinatorLayout$LayoutParams) lp).behavior;
            if (behavior != null && (intercept ? behavior.onInterceptTouchEvent(this, child, ev)
                    : behavior.onTouchEvent(this, child, ev))) {
                touchBehavior = behavior;
                touchChild = child;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The library also clears this target on up and cancel, not only down.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchBehavior = null;
            touchChild = null;
        }
        return toBehaviours(ev, true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (touchBehavior == null) {
            return toBehaviours(ev, false);
        }
        return touchBehavior.onTouchEvent(this, touchChild, ev);
    }

    public abstract static class Behavior<V extends View> {
        public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent ev) {
            return false;
        }

        public boolean onTouchEvent(CoordinatorLayout parent, V child, MotionEvent ev) {
            return false;
        }
    }
}
