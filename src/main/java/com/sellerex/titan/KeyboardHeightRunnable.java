package com.sellerex.titan;

/**
 * Posted work for GameApp, picked by kind: 0 measures the soft keyboard's height into
 * updateKeyboardSize, 2 re-applies the system UI flags, any other kind (3) completes a resume
 * that onStart deferred until the window had focus.
 */
public class KeyboardHeightRunnable implements Runnable {
    private final GameApp gameApp;
    private final int kind;

    public KeyboardHeightRunnable(GameApp gameApp, int kind) {
        this.gameApp = gameApp;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                // A measurement still running elsewhere is not waited for; the next post retries.
                if (gameApp.lock.tryLock()) {
                    try {
                        GL2JNISurfaceView view = gameApp.m_view;
                        if (view != null) {
                            gameApp.updateKeyboardSize = VirtualKeyboardHandler.getKeyboardSize(view.getHeight());
                        }
                    } finally {
                        gameApp.lock.unlock();
                    }
                }
                return;
            case 2:
                gameApp.setSystemUiVisibility();
                return;
            default:
                gameApp.handleResume(false);
                return;
        }
    }
}
