// Stand-in for the Flutter embedding's ScribeChannel (io.flutter.embedding.engine.systemchannels).
package io.flutter.embedding.engine.systemchannels;

import io.flutter.embedding.engine.dart.DartExecutor;

public class ScribeChannel {
    public ScribeChannel(DartExecutor dartExecutor) {
    }
}
