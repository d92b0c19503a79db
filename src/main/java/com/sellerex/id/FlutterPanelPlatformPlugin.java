package com.sellerex.id;

import androidx.annotation.NonNull;

import io.flutter.embedding.engine.systemchannels.PlatformChannel;

/**
 * Serves the engine's platform channel for a FlutterPanel. When Dart pops the system navigator,
 * the delegate may handle it; otherwise the panel is removed.
 */
public class FlutterPanelPlatformPlugin {
    @NonNull private final FlutterPanel panel;
    @NonNull private final PlatformChannel platformChannel;
    @NonNull private final PlatformPluginDelegate delegate;

    private final PlatformChannel.PlatformMessageHandler platformMessageHandler =
            new PlatformChannel.PlatformMessageHandler() {
                @Override
                public void popSystemNavigator() {
                    if (delegate.popSystemNavigator()) {
                        return;
                    }
                    panel.destroy();
                }
            };

    public FlutterPanelPlatformPlugin(
        @NonNull FlutterPanel panel,
        @NonNull PlatformChannel platformChannel,
        @NonNull PlatformPluginDelegate delegate
    ) {
        this.panel = panel;
        this.platformChannel = platformChannel;
        this.delegate = delegate;
        platformChannel.setPlatformMessageHandler(platformMessageHandler);
    }

    /** Stops serving the platform channel. */
    public void destroy() {
        platformChannel.setPlatformMessageHandler(null);
    }

    public interface PlatformPluginDelegate {
        /** True when the pop was handled and nothing else should happen. */
        boolean popSystemNavigator();
    }
}
