package com.sellerex.id;

import android.app.Activity;

import androidx.annotation.NonNull;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * Tells the engine when a panel over the activity starts and stops being shown.
 */
public class FlutterSupport {
    @NonNull private final FlutterEngine engine;

    public FlutterSupport(@NonNull FlutterEngine engine) {
        this.engine = engine;
    }

    public void onPanelResumed(@NonNull Activity activity) {
        engine.getLifecycleChannel().appIsResumed();
    }

    public void onPanelPaused(@NonNull Activity activity) {
        engine.getLifecycleChannel().appIsPaused();
    }
}
