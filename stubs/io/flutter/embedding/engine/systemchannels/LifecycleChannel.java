// Stand-in for the Flutter embedding's LifecycleChannel (io.flutter.embedding.engine.systemchannels):
// sends the app's lifecycle state as a UTF-8 string on flutter/lifecycle.
package io.flutter.embedding.engine.systemchannels;

import io.flutter.embedding.engine.dart.DartExecutor;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class LifecycleChannel {
    private final DartExecutor dartExecutor;

    public LifecycleChannel(DartExecutor dartExecutor) {
        this.dartExecutor = dartExecutor;
    }

    public void appIsResumed() {
        send("AppLifecycleState.resumed");
    }

    public void appIsPaused() {
        send("AppLifecycleState.paused");
    }

    private void send(String state) {
        byte[] utf8 = state.getBytes(StandardCharsets.UTF_8);
        ByteBuffer message = ByteBuffer.allocateDirect(utf8.length);
        message.put(utf8);
        dartExecutor.send("flutter/lifecycle", message, null);
    }
}
