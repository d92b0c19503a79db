// Stand-in for the Flutter embedding's FlutterException (io.flutter.plugin.common).
package io.flutter.plugin.common;

/** An error reply: code, message and details as the handler sent them. */
public class FlutterException extends RuntimeException {
    public final String code;
    public final Object details;

    FlutterException(String code, String message, Object details) {
        super(message);
        this.code = code;
        this.details = details;
    }
}
