// Stand-in for the Flutter embedding's PlatformChannel (io.flutter.embedding.engine.systemchannels):
// only the SystemNavigator.pop call that the project's handler serves.
package io.flutter.embedding.engine.systemchannels;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodChannel;

public class PlatformChannel {
    public final MethodChannel channel;
    private PlatformMessageHandler platformMessageHandler;

    public PlatformChannel(DartExecutor dartExecutor) {
        channel = new MethodChannel(dartExecutor, "flutter/platform");
        channel.setMethodCallHandler((call, result) -> {
            PlatformMessageHandler handler = platformMessageHandler;
            if (handler == null) {
                // Nothing to serve the call.
                return;
            }
            if ("SystemNavigator.pop".equals(call.method)) {
                handler.popSystemNavigator();
                result.success(null);
            } else {
                // Every method but SystemNavigator.pop replies notImplemented here, whereas the
                // Flutter embedding's PlatformChannel also serves clipboard, haptic and
                // system-chrome calls.
                result.notImplemented();
            }
        });
    }

    public void setPlatformMessageHandler(PlatformMessageHandler platformMessageHandler) {
        this.platformMessageHandler = platformMessageHandler;
    }

    public interface PlatformMessageHandler {
        void popSystemNavigator();
    }
}
