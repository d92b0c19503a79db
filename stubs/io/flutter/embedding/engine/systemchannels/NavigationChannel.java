// Stand-in for the Flutter embedding's NavigationChannel (io.flutter.embedding.engine.systemchannels).
package io.flutter.embedding.engine.systemchannels;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodChannel;

public class NavigationChannel {
    public final MethodChannel channel;

    public NavigationChannel(DartExecutor dartExecutor) {
        channel = new MethodChannel(dartExecutor, "flutter/navigation");
    }

    /** Asks the Dart side to pop its top route. */
    public void popRoute() {
        channel.invokeMethod("popRoute", null);
    }
}
