/*
 * Subclasses TextInputPlugin without overriding anything, so all text input behaviour is the base
 * plugin's; the constructor only forwards the view, both channels and both platform-views
 * controllers.
 */
package io.flutter.plugin.editing;

import android.view.View;

import androidx.annotation.NonNull;

import io.flutter.embedding.engine.systemchannels.ScribeChannel;
import io.flutter.embedding.engine.systemchannels.TextInputChannel;
import io.flutter.plugin.platform.PlatformViewsController;
import io.flutter.plugin.platform.PlatformViewsController2;

/**
 * The text input plugin that FlutterPanel puts in place of its view's own one.
 */
public class CustomTextInputPlugin extends TextInputPlugin {
    public CustomTextInputPlugin(
        @NonNull View view,
        @NonNull TextInputChannel textInputChannel,
        @NonNull ScribeChannel scribeChannel,
        @NonNull PlatformViewsController platformViewsController,
        @NonNull PlatformViewsController2 platformViewsController2
    ) {
        // The arguments go to the superclass in the same order they arrive, and nothing else is
        // set up here.
        super(view, textInputChannel, scribeChannel, platformViewsController, platformViewsController2);
    }
}
