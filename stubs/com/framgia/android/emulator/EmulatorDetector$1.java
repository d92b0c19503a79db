package com.framgia.android.emulator;

/**
 * Stand-in for the detector library's detection runnable: runs the detection on the calling
 * thread and hands the answer to the listener.
 */
public final class EmulatorDetector$1 implements Runnable {
    private final EmulatorDetector detector;
    private final EmulatorDetector.OnEmulatorDetectorListener listener;

    public EmulatorDetector$1(EmulatorDetector detector, EmulatorDetector.OnEmulatorDetectorListener listener) {
        this.detector = detector;
        this.listener = listener;
    }

    @Override
    public void run() {
        boolean isEmulator = detector.detect();
        if (listener != null) {
            listener.onResult(isEmulator);
        }
    }
}
