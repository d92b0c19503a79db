// Stand-in for the Flutter embedding's FlutterEngine (io.flutter.embedding.engine). No engine
// runs and nothing is rendered; the system channels carry their messages over the in-memory
// DartExecutor.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.systemchannels.LifecycleChannel;
import io.flutter.embedding.engine.systemchannels.NavigationChannel;
import io.flutter.embedding.engine.systemchannels.PlatformChannel;
import io.flutter.embedding.engine.systemchannels.ScribeChannel;
import io.flutter.embedding.engine.systemchannels.TextInputChannel;
import io.flutter.plugin.platform.PlatformViewsController;
import io.flutter.plugin.platform.PlatformViewsController2;

public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();
    private final PlatformChannel platformChannel = new PlatformChannel(dartExecutor);
    private final NavigationChannel navigationChannel = new NavigationChannel(dartExecutor);
    private final LifecycleChannel lifecycleChannel = new LifecycleChannel(dartExecutor);
    private final TextInputChannel textInputChannel = new TextInputChannel(dartExecutor);
    private final ScribeChannel scribeChannel = new ScribeChannel(dartExecutor);
    private final PlatformViewsController platformViewsController = new PlatformViewsController();
    private final PlatformViewsController2 platformViewsController2 = new PlatformViewsController2();

    /**
     * The context is ignored here, while the library's constructor uses it to load Flutter's
     * native code and attach the engine to it.
     */
    public FlutterEngine(Context context) {
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public PlatformChannel getPlatformChannel() {
        return platformChannel;
    }

    public NavigationChannel getNavigationChannel() {
        return navigationChannel;
    }

    public LifecycleChannel getLifecycleChannel() {
        return lifecycleChannel;
    }

    public TextInputChannel getTextInputChannel() {
        return textInputChannel;
    }

    public ScribeChannel getScribeChannel() {
        return scribeChannel;
    }

    public PlatformViewsController getPlatformViewsController() {
        return platformViewsController;
    }

    public PlatformViewsController2 getPlatformViewsController2() {
        return platformViewsController2;
    }
}
