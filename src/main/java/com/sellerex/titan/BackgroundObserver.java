/*
 * Register it through Application.registerActivityLifecycleCallbacks. The count rises on each
 * start and falls on each stop; because a new activity starts before the old one stops, switching
 * activities never reports a stop.
 */
package com.sellerex.titan;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Counts started activities and reports when the app as a whole comes to the foreground (first
 * start) and leaves it (last stop).
 */
public class BackgroundObserver implements Application.ActivityLifecycleCallbacks {
    public interface Callback {
        void handleAppStarts();

        void handleAppStops();
    }

    private final Callback callback;
    private int startedActivities;

    public BackgroundObserver(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // For example, 0 to 1 reports the start; a second activity, 1 to 2, reports nothing.
        if (++startedActivities == 1) {
            callback.handleAppStarts();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The check stops a stop with no counted start, such as from an activity already started
        // at registration, from driving the count negative.
        if (startedActivities > 0 && --startedActivities == 0) {
            callback.handleAppStops();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
