/*
 * Two helpers, each applying one newer-API setting. One lets a window's layout extend into
 * short-edge display cutouts, and the other marks a text view as an accessibility heading.
 */
package com.sellerex.id;

import android.view.WindowManager;

import com.usercentrics.sdk.ui.components.UCTextView;

public abstract class FlutterPanel$$ExternalSyntheticApiModelOutline0 {
    public static void m(WindowManager.LayoutParams layoutParams) {
        layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }

    public static void m(UCTextView textView) {
        textView.setAccessibilityHeading(true);
    }
}
