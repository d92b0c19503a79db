package com.sellerex.titan;

/**
 * Posted work for GameApp, picked by kind: 0 copies the soft keyboard's height, as the keyboard
 * dialog last measured it, into updateKeyboardSize; 2 re-applies the system UI flags; any other
 * kind (3) completes a resume that onStart deferred until the window had focus.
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
                // While the lock is held elsewhere this post is skipped; the next one retries.
                if (gameApp.lock.tryLock()) {
                    try {
                        gameApp.updateKeyboardSize = VirtualKeyboardHandler.getKeyboardSize(1);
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
