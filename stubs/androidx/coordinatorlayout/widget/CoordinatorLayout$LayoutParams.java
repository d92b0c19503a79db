package androidx.coordinatorlayout.widget;

import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for androidx.coordinatorlayout's CoordinatorLayout.LayoutParams (under the name the code
 * imports): gravity, margins and the child's behaviour.
 */
public class CoordinatorLayout$LayoutParams extends FrameLayout.LayoutParams {
    public CoordinatorLayout.Behavior<View> behavior;

    public CoordinatorLayout$LayoutParams(int width, int height) {
        super(width, height);
    }

    @SuppressWarnings("unchecked")
    public void setBehavior(CoordinatorLayout.Behavior<? extends View> behavior) {
        this.behavior = (CoordinatorLayout.Behavior<View>) behavior;
    }
}
