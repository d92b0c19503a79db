// Stand-in for the Flutter embedding's TextInputPlugin (io.flutter.plugin.editing).
package io.flutter.plugin.editing;

import android.view.View;

import io.flutter.embedding.engine.systemchannels.ScribeChannel;
import io.flutter.embedding.engine.systemchannels.TextInputChannel;
import io.flutter.plugin.platform.PlatformViewsController;
import io.flutter.plugin.platform.PlatformViewsController2;

public class TextInputPlugin {
    /**
     * Ignores all arguments; Flutter's plugin registers a handler on the text input channel.
     */
    public TextInputPlugin(View view, TextInputChannel textInputChannel, ScribeChannel scribeChannel,
            PlatformViewsController platformViewsController,
            PlatformViewsController2 platformViewsController2) {
    }
}
