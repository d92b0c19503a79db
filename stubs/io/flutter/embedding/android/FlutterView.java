// Stand-in for the Flutter embedding's FlutterView (io.flutter.embedding.android): holds its
// render surface (which draws nothing) and, while attached to an engine, its own text input plugin
// in the private field textInputPlugin.
package io.flutter.embedding.android;

import android.content.Context;
import android.widget.FrameLayout;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.editing.TextInputPlugin;

public class FlutterView extends FrameLayout {
    private FlutterEngine flutterEngine;
    private TextInputPlugin textInputPlugin;

    public FlutterView(Context context, FlutterSurfaceView flutterSurfaceView) {
        super(context);
        addView(flutterSurfaceView);
    }

    public FlutterView(Context context, FlutterTextureView flutterTextureView) {
        super(context);
        addView(flutterTextureView);
    }

    public void attachToFlutterEngine(FlutterEngine flutterEngine) {
        this.flutterEngine = flutterEngine;
        textInputPlugin = new TextInputPlugin(this, flutterEngine.getTextInputChannel(),
                flutterEngine.getScribeChannel(), flutterEngine.getPlatformViewsController(),
                flutterEngine.getPlatformViewsController2());
        flutterEngine.getPlatformViewsController().attachTextInputPlugin(textInputPlugin);
    }

    public void detachFromFlutterEngine() {
        if (flutterEngine == null) {
            return;
        }
        flutterEngine.getPlatformViewsController().detachTextInputPlugin();
        textInputPlugin = null;
        flutterEngine = null;
    }
}
