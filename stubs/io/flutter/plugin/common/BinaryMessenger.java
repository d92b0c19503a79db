// Stand-in for the Flutter embedding's BinaryMessenger (io.flutter.plugin.common).
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

/** Carries binary messages between a channel's handler and its caller. */
public interface BinaryMessenger {
    void send(String channel, ByteBuffer message, BinaryReply callback);

    void setMessageHandler(String channel, BinaryMessageHandler handler);

    interface BinaryMessageHandler {
        void onMessage(ByteBuffer message, BinaryReply reply);
    }

    interface BinaryReply {
        void reply(ByteBuffer reply);
    }
}
