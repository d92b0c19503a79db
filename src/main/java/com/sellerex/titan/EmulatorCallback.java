package com.sellerex.titan;

import com.framgia.android.emulator.EmulatorDetector;

/**
 * Receives the emulator detector's answer and stores it for GameApp.isEmulator.
 */
public class EmulatorCallback implements EmulatorDetector.OnEmulatorDetectorListener {
    private final GameApp gameApp;

    public EmulatorCallback(GameApp gameApp) {
        this.gameApp = gameApp;
    }

    @Override
    public void onResult(boolean isEmulator) {
        gameApp.emulator = isEmulator;
    }
}
