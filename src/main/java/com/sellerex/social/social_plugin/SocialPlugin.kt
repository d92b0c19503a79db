/*
 * Registers as a single Flutter plugin and forwards engine and activity events to a
 * PlatformInterfacePlugin and a MobileScannerPlugin, both created on engine attach. The two fields
 * are null before attach and after engine detach, so the safe calls in the activity callbacks do
 * nothing then.
 */
package com.sellerex.social.social_plugin

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding

class SocialPlugin: FlutterPlugin, ActivityAware {
  var platformInterfacePlugin: PlatformInterfacePlugin? = null
  var mobileScannerPlugin: MobileScannerPlugin? = null
  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    platformInterfacePlugin = PlatformInterfacePlugin().also { it.onAttachedToEngine(flutterPluginBinding) }
    // The scanner plugin only receives the binding through its property; its own
    // onAttachedToEngine is not called here.
    mobileScannerPlugin = MobileScannerPlugin().also { it.flutterPluginBinding = flutterPluginBinding }
  }
  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    // Teardown runs in reverse of creation order and drops both references.
    mobileScannerPlugin?.onDetachedFromEngine(binding)
    mobileScannerPlugin = null
    platformInterfacePlugin?.onDetachedFromEngine(binding)
    platformInterfacePlugin = null
  }
  override fun onAttachedToActivity(binding: ActivityPluginBinding) {
    mobileScannerPlugin?.onAttachedToActivity(binding)
    platformInterfacePlugin?.onAttachedToActivity(binding)
  }
  override fun onDetachedFromActivity() {
    mobileScannerPlugin?.onDetachedFromActivity()
    platformInterfacePlugin?.onDetachedFromActivity()
  }
  override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
    mobileScannerPlugin?.onReattachedToActivityForConfigChanges(binding)
    platformInterfacePlugin?.onReattachedToActivityForConfigChanges(binding)
  }
  override fun onDetachedFromActivityForConfigChanges() {
    // Forwards a full activity detach to both, so each one attaches again through
    // onReattachedToActivityForConfigChanges.
    mobileScannerPlugin?.onDetachedFromActivity()
    platformInterfacePlugin?.onDetachedFromActivity()
  }
}
