// Stand-in for the Flutter embedding's PlatformViewsController (io.flutter.plugin.platform): no
// platform views are shown, so the text input plugin it is given is not used.
package io.flutter.plugin.platform;

import io.flutter.plugin.editing.TextInputPlugin;

public class PlatformViewsController {
    public void attachTextInputPlugin(TextInputPlugin textInputPlugin) {
    }

    public void detachTextInputPlugin() {
    }
}
