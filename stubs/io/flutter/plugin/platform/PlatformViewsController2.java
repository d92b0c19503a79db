// Stand-in for the Flutter embedding's PlatformViewsController2 (io.flutter.plugin.platform).
package io.flutter.plugin.platform;

public class PlatformViewsController2 {
}
