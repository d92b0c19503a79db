package com.sellerex.titan;

import android.view.HapticFeedbackConstants;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

/**
 * UI-thread work with one integer: kind 0 plays haptic feedback of the given intensity on the
 * game view (0 light, 1 medium, 2 and above strong), kind 1 asks for the display mode whose id
 * is the value, when the display supports it.
 */
public class InputIntegerRunnable implements Runnable {
    private final int value;
    private final int kind;

    public InputIntegerRunnable(int value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        GameApp app = GameApp.getInstance();
        if (app == null) {
            return;
        }
        if (kind == 0) {
            GL2JNISurfaceView view = app.getView();
            if (view == null) {
                return;
            }
            int feedback;
            if (value <= 0) {
                feedback = HapticFeedbackConstants.CLOCK_TICK;
            } else if (value == 1) {
                feedback = HapticFeedbackConstants.VIRTUAL_KEY;
            } else {
                feedback = HapticFeedbackConstants.LONG_PRESS;
            }
            view.performHapticFeedback(feedback);
        } else if (kind == 1) {
            for (Display.Mode mode : GameApp.getDisplayModes()) {
                if (mode.getModeId() == value) {
                    Window window = app.getWindow();
                    WindowManager.LayoutParams params = window.getAttributes();
                    params.preferredDisplayModeId = value;
                    window.setAttributes(params);
                    return;
                }
            }
        }
    }
}
