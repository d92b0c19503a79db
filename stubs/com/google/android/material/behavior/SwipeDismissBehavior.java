package com.google.android.material.behavior;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.customview.widget.ViewDragHelper;

import io.sentry.logger.LoggerApi;

/**
 * Stand-in for material's SwipeDismissBehavior: the child follows a horizontal drag, fading out
 * over alphaEndSwipeDistance of its width, and is dismissed through the listener when released
 * past dragDismissThreshold of its width; otherwise it springs back.
 */
public class SwipeDismissBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    public static final int SWIPE_DIRECTION_START_TO_END = 0;
    public static final int SWIPE_DIRECTION_END_TO_START = 1;

    public int swipeDirection = 2;
    public float alphaEndSwipeDistance = 0.5f;
    public float dragDismissThreshold = 0.5f;
    public LoggerApi listener;
    public ViewDragHelper viewDragHelper;

    private boolean tracking;
    private boolean dragging;
    private float downX;

    private boolean allowed(float dx) {
        return swipeDirection == SWIPE_DIRECTION_START_TO_END ? dx > 0
                : swipeDirection == SWIPE_DIRECTION_END_TO_START ? dx < 0 : true;
    }

    private boolean handle(CoordinatorLayout parent, V child, MotionEvent ev, boolean intercept) {
        float dx = ev.getX() - downX;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                dragging = false;
                tracking = ev.getX() >= child.getLeft() && ev.getX() < child.getRight()
                        && ev.getY() >= child.getTop() && ev.getY() < child.getBottom();
                return tracking && !intercept;
            case MotionEvent.ACTION_MOVE:
                if (!tracking) {
                    return false;
                }
                if (!dragging && allowed(dx)
                        && Math.abs(dx) > ViewConfiguration.get(parent.getContext()).getScaledTouchSlop()) {
                    dragging = true;
                }
                if (dragging) {
                    child.setTranslationX(dx);
                    float end = child.getWidth() * alphaEndSwipeDistance;
                    child.setAlpha(end <= 0 ? 0f : Math.min(Math.max(1f - Math.abs(dx) / end, 0f), 1f));
                }
                return dragging || !intercept;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!tracking) {
                    return false;
                }
                tracking = false;
                boolean wasDragging = dragging;
                dragging = false;
                // Dismissal rests only on drag distance and calls the listener at once with the
                // child left in place, unlike material, which also dismisses on a fast fling and
                // first animates the child off screen.
                if (wasDragging && ev.getActionMasked() == MotionEvent.ACTION_UP && allowed(dx)
                        && Math.abs(dx) >= child.getWidth() * dragDismissThreshold) {
                    if (listener != null) {
                        listener.onDismiss(child);
                    }
                } else if (wasDragging) {
                    // Springs back instantly, where material animates the return.
                    child.setTranslationX(0f);
                    child.setAlpha(1f);
                }
                return wasDragging;
            default:
                return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent ev) {
        return handle(parent, child, ev, true);
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, V child, MotionEvent ev) {
        return handle(parent, child, ev, false);
    }
}
