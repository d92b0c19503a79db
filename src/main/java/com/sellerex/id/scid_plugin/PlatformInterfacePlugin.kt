/*
 * Bridges a Flutter Dart side to Android: each named method-channel call is answered with app,
 * device, locale or stored data. onAttachedToEngine must run before any call, because it captures
 * the application context and content resolver, builds the optional encrypted store, registers the
 * channel and starts a Play Store country observer whose callback fills a cached result. Handlers
 * either reply at once or move work into coroutines or `task`/`subscribeUiWith` pipelines.
 * Activity-bound calls (settings, rotation) read the activity field kept by the ActivityAware
 * callbacks and fall back to defaults while it is null.
 */
package com.sellerex.id.scid_plugin

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.view.Display
import android.view.Surface
import android.view.WindowManager

import com.sellerex.id.scid_plugin.platform_interface.SharedAccountStorage
import com.sellerex.id.scid_plugin.platform_interface.SharedDataWhitelist

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import io.sentry.android.core.ContextUtils

import java.util.TimeZone

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PlatformInterfacePlugin: FlutterPlugin, MethodCallHandler, ActivityAware {
  private lateinit var channel: MethodChannel
  internal lateinit var applicationContext: android.content.Context
  private lateinit var contentResolver: ContentResolver
  /**
   * Null when construction threw; the `?.` calls in putString and getString then yield null
   * instead of failing.
   */
  private var encryptedStorage: EncryptedStorage? = null
  private var playStoreCountryObserver: PlayStoreCountryObserver? = null
  private var androidId: String? = null
  /**
   * Stays null until the observer calls back, then holds either the country or a failure;
   * getAppStoreCountry reports null in both the unset and the failed case.
   */
  private var playStoreCountry: kotlin.Result<String?>? = null
  private var activity: Activity? = null

  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    applicationContext = flutterPluginBinding.applicationContext
    contentResolver = flutterPluginBinding.applicationContext.contentResolver

    // A storage failure is only logged, so the channel is still registered and every other method
    // keeps working.
    encryptedStorage = try {
      EncryptedStorage(applicationContext, "com.sellerex.id.scid_plugin.ScidPlugin")
    } catch (ex: Exception) {
      ContextUtils.e(TAG, "Failed to create encrypted storage $ex", ex)
      null
    }

    channel = MethodChannel(flutterPluginBinding.binaryMessenger, "com.sellerex.id.ScidPlugin.platform_interface")
    channel.setMethodCallHandler(this)

    // Both callbacks overwrite the cached result, so a later callback replaces an earlier one;
    // onError drops its errorMessage and stores a generic exception.
    playStoreCountryObserver = PlayStoreCountryObserver(
        applicationContext,
        object: PlayStoreCountryCallback {
          override fun onCountryRetrieved(country: String?) {
            playStoreCountry = kotlin.Result.success(country)
          }

          override fun onError(errorMessage: String) {
            playStoreCountry = kotlin.Result.failure(Exception("Failed to get appstore country"))
          }
        })
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    // The observer is disconnected and dropped before the handler is cleared, so no further
    // country callbacks or channel calls reach this instance.
    playStoreCountryObserver?.disconnect()
    playStoreCountryObserver = null

    channel.setMethodCallHandler(null)
  }

  @SuppressLint("HardwareIds")
  override fun onMethodCall(call: MethodCall, result: Result) {
    when (call.method) {
      "updateAndroidWhitelist" -> handleUpdateAndroidWhitelist(call, result)
      "getSharedAccountKeys" -> handleGetSharedAccountKeys(result)
      "getSharedAccounts" -> handleGetSharedAccounts(call, result)
      "setSharedAccounts" -> handleSetSharedAccounts(call, result)
      "getAppStoreCountry" -> handleGetAppStoreCountry(result)
      "getAppVersion" -> handleGetAppVersion(result)
      "getBundleIdentifier" -> handleGetBundleIdentifier(result)
      "getAppName" -> handleGetAppName(result)
      "getSimCountry" -> handleGetSimCountry(result)
      "getOSCountry" -> handleGetOSCountry(result)
      "getTimeZone" -> handleGetTimeZone(result)
      "getDeviceId" -> handleGetDeviceId(result)
      "getDeviceModel" -> handleGetDeviceModel(result)
      "getSystemNameAndVersion" -> handleGetSystemNameAndVersion(result)
      "getUiOrientation" -> handleGetUiOrientation(result)
      "getTotalDeviceMemoryMb" -> handleGetTotalDeviceMemoryMb(result)
      "openAppSettings" -> handleOpenAppSettings(result)
      "putString" -> handlePutString(call, result)
      "getString" -> handleGetString(call, result)
      else -> result.notImplemented()
    }
  }

  private fun handleUpdateAndroidWhitelist(call: MethodCall, result: Result) {
    val whitelist = SharedDataWhitelist.getInstance(applicationContext)
    // The arguments are taken as a map of strings and passed whole to the whitelist update.
    val args = call.arguments as Map<String, String>
    whitelist.update(args)
    result.success(null)
  }

  private fun handleGetSharedAccountKeys(result: Result) {
    // Replies with the whitelisted package keys minus this app's own package name; a null key list
    // or an error yields an empty list rather than a channel error.
    SharedDataWhitelist.getInstance(applicationContext).whitelistPackages
      .nullAfter(5000)
      .subscribeUiWith(
        applicationContext,
        { keys: List<String>? ->
          val filteredKeys = keys?.filter { key: String -> key != applicationContext.packageName } ?: emptyList()
          result.success(filteredKeys)
        },
        { ex: Exception ->
          ContextUtils.e(TAG, "Failed to load shared account keys $ex", ex)
          result.success(emptyList<String>())
        }
      )
  }

  private fun handleGetSharedAccounts(call: MethodCall, result: Result) {
    // Each `!!` throws if the argument is missing, before any background work starts.
    val environment = call.argument<String>("environment")!!
    val scidEnvironment = call.argument<String>("scidEnvironment")!!
    val key = call.argument<String>("key")!!
    // The load runs on the IO dispatcher in a fresh scope, and the reply switches to Main because
    // Flutter channel results must be delivered on the main thread.
    CoroutineScope(Dispatchers.IO).launch {
      try {
        val accounts = SharedAccountStorage(applicationContext, environment, scidEnvironment).loadSharedAccounts(key).await()
        withContext(Dispatchers.Main) {
          result.success(accounts.map { it.jsonMap() })
        }
      } catch (ex: Exception) {
        // Failures are reported as an empty list, so the Dart side sees no difference between "no
        // accounts" and "load failed".
        ContextUtils.e(TAG, "Failed to load shared accounts $ex", ex)
        withContext(Dispatchers.Main) {
          result.success(emptyList<Any>());
        }
      }
    }
  }

  private fun handleSetSharedAccounts(call: MethodCall, result: Result) {
    val environment = call.argument<String>("environment")!!
    val scidEnvironment = call.argument<String>("scidEnvironment")!!
    // Unlike the environments, accounts may be absent; a null list is saved as an empty list.
    val accounts = call.argument<List<Map<String, Any?>>>("accounts")

    CoroutineScope(Dispatchers.IO).launch {
      try {
        val sharedAccountStorage = SharedAccountStorage(applicationContext, environment, scidEnvironment)
        sharedAccountStorage.saveAccounts(accounts?.map { IdAccount.fromMap(it) } ?: emptyList())
        withContext(Dispatchers.Main) {
          result.success(null)
        }
      } catch (e: Exception) {
        withContext(Dispatchers.Main) {
          // Here, unlike the load path, a failure reaches Dart as an error, with the exception
          // message as details.
          result.error("Failed to save shared accounts", e.message, null)
        }
      }
    }
  }

  private fun handleGetAppStoreCountry(result: Result) {
    // Only the cached value is read; no lookup is triggered, so a call before the observer answers
    // returns null.
    result.success(playStoreCountry?.getOrNull())
  }

  private fun handleGetAppVersion(result: Result) {
    result.success(getAppVersion(applicationContext))
  }

  private fun handleGetBundleIdentifier(result: Result) {
    result.success(applicationContext.packageName)
  }

  private fun handleGetAppName(result: Result) {
    result.success(applicationContext.applicationInfo.loadLabel(applicationContext.packageManager).toString())
  }

  private fun handleGetSimCountry(result: Result) {
    // The safe cast lets a missing telephony service produce null instead of throwing.
    val telMgr = applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
    result.success(telMgr?.getSimCountryIso())
  }

  private fun handleGetOSCountry(result: Result) {
    // Uses the country of the first locale in the configuration's locale list.
    result.success(applicationContext.resources.configuration.locales[0]!!.country.toString())
  }

  private fun handleGetTimeZone(result: Result) {
    result.success(TimeZone.getDefault().id)
  }

  private fun handleGetDeviceId(result: Result) {
    // Read once from secure settings and cached for the plugin's lifetime.
    if (androidId == null) {
      androidId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
    }

    result.success(androidId)
  }

  private fun handleGetDeviceModel(result: Result) {
    result.success(Build.MODEL)
  }

  private fun handleGetSystemNameAndVersion(result: Result) {
    result.success("Android " + Build.VERSION.RELEASE)
  }

  private fun handleGetUiOrientation(result: Result) {
    result.success(getRotation())
  }

  private fun handleGetTotalDeviceMemoryMb(result: Result) {
    try {
      val activityManager = applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
      val memInfo = ActivityManager.MemoryInfo()
      activityManager.getMemoryInfo(memInfo)
      // Total memory in bytes is integer-divided by 1,048,576, e.g. 3,999,999,999 bytes gives
      // 3814; any failure replies null.
      result.success(memInfo.totalMem / (1024 * 1024))
    } catch (e: Exception) {
      result.success(null)
    }
  }

  private fun handleOpenAppSettings(result: Result) {
    // Without an attached activity nothing is opened, yet the call still reports success.
    activity?.apply {
      this.startActivity(
        Intent(
          Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
          Uri.fromParts("package", this.packageName, null)
        )
      )
    }
    result.success(null)
  }

  private fun handlePutString(call: MethodCall, result: Result) {
    // The key is required; a null value is passed through to the store as-is.
    val key = call.argument<String>("key")!!
    val value = call.argument<String?>("value")
    task { encryptedStorage?.put(key, value) }
      .subscribeUiWith(
        applicationContext,
        { result.success(null) },
        { ex: Exception ->
          ContextUtils.e(TAG, "Failed to put string $ex", ex)
          result.error("Failed to put string", ex.message, null)
        }
      )
  }

  private fun handleGetString(call: MethodCall, result: Result) {
    // Here the whole argument is the key string, not a map as in putString.
    val key = call.arguments as String
    task {
      encryptedStorage?.get(key)
    }
      .subscribeUiWith(
        applicationContext,
        { result.success(it) },
        { ex: Exception ->
          ContextUtils.e(TAG, "Failed to get string $ex", ex)
          result.error("Failed to get string", ex.message, null)
        }
      )
  }

  private fun getAppVersion(context: Context): String {
    try {
      val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
      // longVersionCode exists from API 28; older releases fall back to the int versionCode
      // widened to Long.
      val versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        pInfo.longVersionCode
      } else {
        @Suppress("DEPRECATION")
        pInfo.versionCode.toLong()
      }

      // Joins name and code, e.g. versionName "2.3" and code 41 give "2.3.41"; any lookup failure
      // returns "?.?.?".
      return pInfo.versionName + "." + versionCode
    } catch (e: Exception) {
      return "?.?.?"
    }
  }

  private fun getRotation(): Int {
    // With no activity this returns 0, the same code used for an unrecognised rotation.
    val activity = activity ?: return 0
    // From API 30 the display comes from the activity itself; earlier releases use the window
    // manager's default display.
    val display: Display = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      activity.display!!
    } else {
      @Suppress("DEPRECATION")
      (activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
    }

    // Maps the display rotation to the orientation code used on the Dart side
    return when (display.rotation) {
      Surface.ROTATION_0 -> 1
      // For example, a display rotated 90 degrees is reported as 4.
      Surface.ROTATION_90 -> 4
      Surface.ROTATION_180 -> 2
      Surface.ROTATION_270 -> 3
      else -> 0
    }
  }

  private companion object {
    const val TAG = "ScidPlugin"
  }

  override fun onAttachedToActivity(binding: ActivityPluginBinding) {
    activity = binding.activity
  }

  override fun onDetachedFromActivity() {
    activity = null
  }
  override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
    // A configuration change re-runs the normal attach path, so the field picks up the recreated
    // activity.
    onAttachedToActivity(binding)
  }
  override fun onDetachedFromActivityForConfigChanges() {
    // Detaching for a configuration change clears the activity just like a full detach, so
    // rotation and settings calls fall back to defaults until reattachment.
    onDetachedFromActivity()
  }
}
