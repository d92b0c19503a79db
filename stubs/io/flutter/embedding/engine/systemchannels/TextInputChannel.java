// Stand-in for the Flutter embedding's TextInputChannel (io.flutter.embedding.engine.systemchannels).
package io.flutter.embedding.engine.systemchannels;

import io.flutter.embedding.engine.dart.DartExecutor;

public class TextInputChannel {
    public TextInputChannel(DartExecutor dartExecutor) {
    }
}
