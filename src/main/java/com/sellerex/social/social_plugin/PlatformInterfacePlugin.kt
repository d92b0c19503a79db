/*
 * Answers Flutter method-channel calls with device and app facts read from Android APIs, and
 * tracks the host activity so it can run a notification-permission request. onAttachedToEngine
 * must run first, because it fills the lateinit context, resolver and channel that onMethodCall
 * reads. The activity is held between onAttachedToActivity and onDetachedFromActivity, and in that
 * window this object is registered for application lifecycle callbacks. A permission request parks
 * its Result in requestedPushNotificationsPermission; onActivityResumed answers it with a fresh
 * status once the tracked activity returns, and either detach method fails it with an error
 * instead.
 */
package com.sellerex.social.social_plugin

import protection.StringTable

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageItemInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.Surface
import android.view.WindowManager

import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import java.util.TimeZone

class PlatformInterfacePlugin: FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware, Application.ActivityLifecycleCallbacks {
  lateinit var channel: MethodChannel
  lateinit var applicationContext: Context
  lateinit var contentResolver: ContentResolver
  /**
   * Filled on the first matching call; if the settings lookup returned null it stays null and the
   * lookup is repeated on the next call.
   */
  var androidId: String? = null
  var activity: Activity? = null
  /**
   * At most one pending permission request; the Result waits here until onActivityResumed or a
   * detach answers it once.
   */
  var requestedPushNotificationsPermission: MethodChannel.Result? = null

  /**
   * Returns 2 when notifications can be shown, 1 when they cannot but the permission is granted or
   * may still be asked for, and 0 otherwise. Before API 33 only the enabled flag counts, so the
   * result is 2 or 1.
   */
  fun getPushNotificationsPermissionStatusValue(): Int {
    val canShowNotifications = NotificationManagerCompat.from(applicationContext).areNotificationsEnabled()
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
      return if (canShowNotifications) 2 else 1
    }

    val permission = StringTable.get(270)
    val isGranted = ContextCompat.checkSelfPermission(applicationContext, permission) == PackageManager.PERMISSION_GRANTED
    return when {
      isGranted && canShowNotifications -> 2
      // Granted but disabled in settings gives 1; not granted still gives 1 if a rationale should
      // be shown, which needs an activity, so with no activity this case falls to 0.
      isGranted || (activity?.let { ActivityCompat.shouldShowRequestPermissionRationale(it, permission) } == true) -> 1
      else -> 0
    }
  }

  override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
  override fun onActivityStarted(activity: Activity) {}
  override fun onActivityPaused(activity: Activity) {}
  override fun onActivityDestroyed(activity: Activity) {}
  override fun onActivityStopped(activity: Activity) {}
  override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

  /**
   * Only the activity this plugin tracks may resolve the pending request.
   */
  override fun onActivityResumed(activity: Activity) {
    if (activity != this.activity) {
      return
    }
    val permissionResult = requestedPushNotificationsPermission
    // Cleared before replying, so a later resume cannot answer the same Result twice.
    requestedPushNotificationsPermission = null

    permissionResult?.success(getPushNotificationsPermissionStatusValue())
  }

  override fun onAttachedToActivity(binding: ActivityPluginBinding) {
    activity = binding.activity
    // Paired with the unregister call in onDetachedFromActivity.
    binding.activity?.application?.registerActivityLifecycleCallbacks(this)
  }

  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    applicationContext = flutterPluginBinding.applicationContext
    contentResolver = flutterPluginBinding.applicationContext.contentResolver
    channel = MethodChannel(flutterPluginBinding.binaryMessenger, StringTable.get(283))
    channel.setMethodCallHandler(this)
  }

  override fun onDetachedFromActivity() {
    activity?.application?.unregisterActivityLifecycleCallbacks(this)
    // A waiting request gets an error, because no resume of this activity can answer it any more.
    requestedPushNotificationsPermission?.error(StringTable.get(284), StringTable.get(285), null)
    requestedPushNotificationsPermission = null
    activity = null
  }

  override fun onDetachedFromActivityForConfigChanges() {
    // Acts as a full detach, so a pending request is also failed on a configuration change.
    onDetachedFromActivity()
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    // Any pending request is failed before the channel stops delivering calls.
    requestedPushNotificationsPermission?.error(StringTable.get(287), StringTable.get(288), null)
    requestedPushNotificationsPermission = null
    channel.setMethodCallHandler(null)
  }

  override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
    when (call.method) {
      StringTable.get(293) -> result.success(Build.MODEL)
      StringTable.get(294) -> result.success(applicationContext.packageName)
      StringTable.get(295) -> result.success(getPushNotificationsPermissionStatusValue())
      StringTable.get(296) -> {
        result.success(
          try {
            val packageInfo = applicationContext.packageManager.getPackageInfo(applicationContext.packageName, 0)
            // API 28 added longVersionCode; older devices widen the int versionCode to Long.
            // Example: versionName 1.2.0 and code 42 give 1.2.0, then the separator string, then
            // 42.
            val buildNumber = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
              packageInfo.longVersionCode
            } else {
              @Suppress("DEPRECATION")
              packageInfo.versionCode.toLong()
            }
            packageInfo.versionName + StringTable.get(297) + buildNumber
          } catch (e: Exception) {
            // Any failure here, such as the package lookup, yields a fixed string from the table
            // instead of an error.
            StringTable.get(298)
          },
        )
      }
      StringTable.get(299) -> {
        result.success(
          try {
            val activityManager = applicationContext.getSystemService(StringTable.get(300)) as ActivityManager
            val memoryInfo = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(memoryInfo)
            // totalMem is in bytes, so dividing by 1048576 gives whole mebibytes: 4294967296 bytes
            // become 4096. An exception sends null to Dart.
            memoryInfo.totalMem / 1048576L
          } catch (e: Exception) {
            null
          },
        )
      }
      StringTable.get(302) -> {
        // Before API 33 there is no runtime prompt, so the current status is returned at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
          result.success(getPushNotificationsPermissionStatusValue())
        } else {
          activity?.let {
            val currentPermissionStatus = getPushNotificationsPermissionStatusValue()
            // A nonzero status leaves nothing to ask for; only status 0 leads to a prompt.
            if (currentPermissionStatus != 0) {
              result.success(currentPermissionStatus)
            } else if (requestedPushNotificationsPermission != null) {
              result.error(StringTable.get(305), StringTable.get(306), null)
            } else {
              requestedPushNotificationsPermission = result
              // The reply is deferred: onActivityResumed sends the new status once the dialog
              // closes and the activity resumes. Request code 0 is never read back.
              ActivityCompat.requestPermissions(it, arrayOf(StringTable.get(307)), 0)
            }
          } ?: result.error(StringTable.get(303), StringTable.get(304), null)
        }
      }
      StringTable.get(308) -> {
        // With no activity nothing is launched, yet the call still succeeds with null.
        activity?.let {
          it.startActivity(Intent(StringTable.get(310), Uri.fromParts(StringTable.get(309), it.packageName, null)))
        }
        result.success(null)
      }
      StringTable.get(311) -> {
        val applicationInfo: PackageItemInfo = applicationContext.applicationInfo
        result.success(applicationInfo.loadLabel(applicationContext.packageManager).toString())
      }
      StringTable.get(312) -> {
        // The release string is prefixed with a fixed string from the table.
        result.success(StringTable.get(313) + Build.VERSION.RELEASE)
      }
      StringTable.get(314) -> result.success(TimeZone.getDefault().getID())
      StringTable.get(315) -> { // maps the display rotation to an orientation code
        val orientation = activity?.let {
          // API 30 and later read the rotation from the activity's display; older versions go
          // through the WindowManager default display.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val display = it.display!!
            display.rotation
          }
          else {
            val windowManager = it.getSystemService(StringTable.get(316)) as WindowManager
            val display = windowManager.defaultDisplay
            display.rotation
          }
        }

        result.success(
          when (orientation) {
            Surface.ROTATION_0 -> 1
            Surface.ROTATION_180 -> 2
            Surface.ROTATION_90 -> 4
            Surface.ROTATION_270 -> 3
            else -> 0
          },
        )
      }
      StringTable.get(318) -> {
        if (androidId == null) {
          androidId = Settings.Secure.getString(contentResolver, StringTable.get(319))
        }
        result.success(androidId)
      }
      StringTable.get(321) -> {
        // Returns the country of the first locale in the current configuration.
        result.success(applicationContext.resources.configuration.locales[0]!!.country)
      }
      else -> result.notImplemented()
    }
  }

  override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
    onAttachedToActivity(binding)
  }
}
