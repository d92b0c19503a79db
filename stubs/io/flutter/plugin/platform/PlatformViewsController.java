// Stand-in for the Flutter embedding's PlatformViewsController (io.flutter.plugin.platform): holds
// the text input plugin it is given.
package io.flutter.plugin.platform;

import io.flutter.plugin.editing.TextInputPlugin;

public class PlatformViewsController {
    private TextInputPlugin textInputPlugin;

    public void attachTextInputPlugin(TextInputPlugin textInputPlugin) {
        this.textInputPlugin = textInputPlugin;
    }

    public void detachTextInputPlugin() {
        textInputPlugin = null;
    }
}
