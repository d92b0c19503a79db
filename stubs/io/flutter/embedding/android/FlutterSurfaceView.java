// Stand-in for the Flutter embedding's FlutterSurfaceView (io.flutter.embedding.android): draws nothing.
package io.flutter.embedding.android;

import android.content.Context;
import android.view.SurfaceView;

public class FlutterSurfaceView extends SurfaceView {
    public FlutterSurfaceView(Context context, boolean renderTransparently) {
        super(context);
    }
}
