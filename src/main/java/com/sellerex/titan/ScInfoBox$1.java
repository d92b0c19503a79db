/*
 * Builds and shows an ScInfoBox on the UI thread. It reuses or creates a transparent container
 * over the activity content, inflates the box view once per box, fills or hides the text and
 * button, and places the box at the bottom centre with swipe-to-dismiss. The box fades in over 300
 * ms, and a second animator fades it out after durationMS with a listener attached for when that
 * fade ends.
 */
package com.sellerex.titan;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout$LayoutParams;
import androidx.transition.Transition$3;

import com.google.android.material.behavior.SwipeDismissBehavior;

import io.sentry.logger.LoggerApi;

public final class ScInfoBox$1 implements Runnable {
    public final Activity activity;
    public final ScInfoBox box;

    public ScInfoBox$1(ScInfoBox scInfoBox, GameApp app) {
        this.box = scInfoBox;
        this.activity = app;
    }

    @Override
    public final void run()
    {
        final String buttonText = this.box.buttonText;
        final String text = this.box.text;

        // The transparent full-size container is added once per activity and
        // found by LAYOUT_ID on later shows.
        CoordinatorLayout baseLayout = this.activity.findViewById(ScInfoBox.LAYOUT_ID);
        if (baseLayout == null)
        {
            baseLayout = new CoordinatorLayout(this.activity.getBaseContext(), null);
            baseLayout.setId(ScInfoBox.LAYOUT_ID);
            baseLayout.setBackgroundColor(Color.TRANSPARENT);
            this.activity.addContentView(baseLayout, new CoordinatorLayout$LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // The inflated view is cached on the box, so a repeated show reuses it instead of
        // inflating again.
        if (this.box.mInfoBoxView == null)
            this.box.mInfoBoxView = (LinearLayout) LayoutInflater.from(this.activity).inflate(R.layout.sc_info_box, baseLayout, false);
        // A fresh id is assigned on every run, even when the view is reused.
        this.box.mInfoBoxView.setId(View.generateViewId());

        TextView infoBoxText = this.box.mInfoBoxView.findViewById(R.id.infoBoxText);
        // An empty string hides that part with GONE, so the box shrinks to what remains.
        if (text.isEmpty())
            infoBoxText.setVisibility(View.GONE);
        else
        {
            infoBoxText.setVisibility(View.VISIBLE);
            infoBoxText.setText(text);
        }
        Button infoBoxButton = this.box.mInfoBoxView.findViewById(R.id.infoBoxButton);
        if (buttonText.isEmpty())
            infoBoxButton.setVisibility(View.GONE);
        else
        {
            infoBoxButton.setVisibility(View.VISIBLE);
            infoBoxButton.setText(buttonText);
            // The listener with classId 0 calls the box's listener and then dismisses the box.
            infoBoxButton.setOnClickListener(new ScInfoBox$1$1(this, 0));
        }

        // 8 dp is converted to pixels for the current density, for example 16 px at density 2.0,
        // and used as the margin on all four sides.
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                8, this.activity.getResources().getDisplayMetrics());

        CoordinatorLayout$LayoutParams infoBoxParams = new CoordinatorLayout$LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        infoBoxParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        infoBoxParams.setMargins(margin, margin, margin, margin);

        // Swipe in any direction dismisses the box
        SwipeDismissBehavior<LinearLayout> swipe = new SwipeDismissBehavior<>();
        swipe.swipeDirection = 2;
        // Clamping 0.6 into the range 0 to 1 leaves 0.6 for both the fade distance and the dismiss
        // threshold.
        swipe.alphaEndSwipeDistance = Math.min(Math.max(0.0f, 0.6f), 1.0f);
        swipe.dragDismissThreshold = Math.min(Math.max(0.0f, 0.6f), 1.0f);
        swipe.listener = new LoggerApi(this);
        infoBoxParams.setBehavior(swipe);

        // The animator is built before the parent check but only started once the view has been
        // added.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this.box.mInfoBoxView, View.ALPHA, 0.0f, 1.0f);
        animator.setDuration(300);

        // If the box's view is still attached, it keeps its new text and id but gets no second
        // add, fade-in or fade-out timer.
        if (this.box.mInfoBoxView.getParent() != null)
            return;

        this.box.mInfoBoxView.setAlpha(0.0f);
        baseLayout.addView(this.box.mInfoBoxView, infoBoxParams);
        animator.start();

        ObjectAnimator scAnimator = ObjectAnimator.ofFloat(this.box.mInfoBoxView, View.ALPHA, 1.0f, 0.0f);
        scAnimator.setDuration(300);
        // The delay counts from the start, so with durationMS 2000 the box is fully visible from
        // 300 ms to 2000 ms and gone at 2300 ms; a duration under 300 makes the two fades overlap.
        scAnimator.setStartDelay(this.box.durationMS);
        scAnimator.start();
        scAnimator.addListener(new Transition$3(this, 10));
    }
}
