/*
 * Hosts a native game engine in an Activity: the first onCreate picks storage directories, opens
 * key-value stores, calls createGameMain and installs a GL2JNISurfaceView, and then lifecycle,
 * input, focus, display and result events go to external n* functions, mostly only while native
 * libraries are loaded. Static helpers dereference the companion instance set in onCreate, so they
 * must run after it. Local notifications wait in pendingAlarms and pendingAlarmTimes; handleResume
 * cancels their alarms, and onStop re-registers the future ones and saves them as JSON in
 * preferencesTitan. Key-value data goes to two SecurePreferences stores, read newer-first with
 * migration.
 */
package com.sellerex.titan

import protection.ClassInit
import protection.StringTable
import protection.WindowFlags

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.backup.BackupManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.content.res.AssetManager
import android.content.res.Configuration
import android.graphics.Point
import android.hardware.display.DisplayManager
import android.media.AudioManager
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.StatFs
import android.os.Vibrator
import android.util.Base64
import android.util.DisplayMetrics
import android.view.Display
import android.view.KeyEvent
import android.view.Surface
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import com.framgia.android.emulator.EmulatorDetector
import com.framgia.android.emulator.`EmulatorDetector$1`

import io.sentry.Hint
import io.sentry.Sentry
import io.sentry.android.core.ContextUtils

import java.io.File
import java.io.PrintWriter
import java.io.StringWriter
import java.lang.reflect.InvocationTargetException
import java.nio.charset.StandardCharsets
import java.util.Locale
import java.util.Optional
import java.util.UUID
import java.util.Vector
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantLock

import org.fmod.FMOD
import org.json.JSONArray
import org.json.JSONObject

/**
 * Primary constructor. An appNameResourceId of -1 means no name resource, so onCreate resolves
 * appName another way. timeAlarmClass is the component that createPendingAlarmForNotification
 * targets with every alarm broadcast Intent.
 */
open class GameApp(
    @JvmField val appNameResourceId: Int,
    @JvmField val timeAlarmClass: Class<*>?,
    cls: Class<*>?
) : Activity() {

    /**
     * Delegates to the three-argument name constructor with a null cls.
     */
    @Deprecated("")
    constructor(appName: String?, timeAlarmClass: Class<*>?) : this(appName, timeAlarmClass, null)

    /**
     * Passes -1 as the resource id, so onCreate takes the name-string branch instead of reading a
     * resource.
     */
    @Deprecated("")
    constructor(appName: String?, timeAlarmClass: Class<*>?, cls: Class<*>?) : this(
        -1,
        timeAlarmClass,
        cls
    ) {
        // The secondary constructor body runs after the property initializers, so this value
        // replaces the "this game" default. onCreate keeps it unless it is null, empty or equal to
        // StringTable.get(487).
        this.appName = appName
    }

    constructor(appNameResourceId: Int, timeAlarmClass: Class<*>?) : this(
        appNameResourceId,
        timeAlarmClass,
        null
    )

    /**
     * A resource id of -1 again sends onCreate down the name-lookup branch.
     */
    constructor(timeAlarmClass: Class<*>?, cls: Class<*>?) : this(-1, timeAlarmClass, cls)

    /**
     * The no-argument form uses TimeAlarm as the alarm broadcast receiver.
     */
    constructor() : this(TimeAlarm::class.java, null)

    /**
     * Read through the companion instance by the notification helpers, so it stays null until
     * onCreate fetches the service.
     */
    @JvmField
    var alarmManager: AlarmManager? = null

    /**
     * Holds the savedInstanceState passed to the most recent onCreate.
     */
    @JvmField
    var bundle: Bundle? = null

    /**
     * Set by onStart when the window has no focus. handleFocusGained consumes it so that the
     * resume work runs once focus returns.
     */
    @JvmField
    var doResumeWhenFocus = false

    /**
     * isEmulator joins emulatorDetectorThread before it reads this flag, so a reader never sees it
     * before detection has finished.
     */
    @JvmField
    var emulator = false

    @JvmField
    var emulatorDetectorThread: Thread? = null

    /**
     * Guards requestFinish so that finish() is requested at most once per object.
     */
    @JvmField
    var finishCalled = false

    /**
     * Guards the large one-time setup block in onCreate for this object. It becomes true before
     * the block starts, so an exception inside the block still prevents a rerun.
     */
    @JvmField
    var finishOnCreateCalled = false

    /**
     * Mirrors !hasFocus from the last onWindowFocusChanged. handleFocusGained reads it before it
     * is updated.
     */
    @JvmField
    var lostFocus = false

    /**
     * Created lazily by addActivityEventListener. It stays null until the first listener is added.
     */
    @JvmField
    var mActivityEventListeners: Vector<ActivityEventListener>? = null

    @JvmField
    var mGoogleServiceClient: GoogleServiceClient? = null

    /**
     * Null until the onCreate setup block runs. Several methods dereference it with !!, so they
     * must not be called before that.
     */
    @JvmField
    var m_view: GL2JNISurfaceView? = null

    /**
     * Main-thread handler used by runInUiThreadFromCpp. onDestroy clears its queue.
     */
    @JvmField
    var mainHandler: Handler? = null

    /**
     * Built from the string that createGameMain returns. Lifecycle methods forward to it only when
     * it is non-null.
     */
    @JvmField
    var purchaseManager: PurchaseManagerGoogle? = null

    @JvmField
    var requestedOrientation = 0

    /**
     * Second write target of storeKeyValue and the store read first by getKeyValue. Its key comes
     * from the package name.
     */
    @JvmField
    var securePreferencesNew: SecurePreferences? = null

    /**
     * Keyed by the Android ID, or by the upper-cased package name when no ID is available.
     * getSecurePreferences returns this store, and its being null makes storeKeyValue return
     * early.
     */
    @JvmField
    var securePreferencesOld: SecurePreferences? = null

    /**
     * Opened only while migrating a single value into preferencesTitan during onCreate. It stays
     * null otherwise.
     */
    @JvmField
    var securePreferencesTitan: SecurePreferences? = null

    /**
     * True between onStop and the next onStart. queuePushNotificationValueUpdate checks it through
     * isStopped.
     */
    @JvmField
    var stopped = false

    /**
     * Read once per logic tick by beforeLogicCallback, which reports any change to
     * VirtualKeyboardHandler.
     */
    @JvmField
    var updateKeyboardSize = 0f

    @JvmField
    var wifiLock: WifiManager.WifiLock? = null

    /**
     * Non-null exactly while a listener is registered with DisplayManager. onStart registers it
     * and onDestroy unregisters it.
     */
    @JvmField
    var displayListener: DisplayChangeListener? = null

    /**
     * The four raw margins are unscaled pixels. setScaledSafeMargins multiplies them by the view's
     * scale before passing them to native code.
     */
    @JvmField
    var rawSafeMarginLeft = 0

    @JvmField
    var rawSafeMarginRight = 0

    @JvmField
    var rawSafeMarginTop = 0

    @JvmField
    var rawSafeMarginBottom = 0

    /**
     * Replaced in onCreate by the string resource looked up by name.
     */
    @JvmField
    var mGooglePlayClientID: String? = ""

    @JvmField
    var appName: String? = "this game"

    /**
     * Plain SharedPreferences that hold the serialized pending notifications written by onStop and
     * read by the cancel helpers.
     */
    @JvmField
    var preferencesTitan: SharedPreferences? = null

    /**
     * Stack traces and warnings are appended here by debuggerException and debuggerWarning, and
     * getDebuggerExceptions exposes the list.
     */
    @JvmField
    val debuggerExceptions = Vector<String>()

    /**
     * -1 marks the flags as not yet computed. setSystemUiVisibility fills them on its first call
     * and reuses them afterwards.
     */
    @JvmField
    var systemUIVisibilityParameters: Int = -1

    @JvmField
    val lifecycleCallbacks = MilalorActivityLifecycleCallbacks()

    @JvmField
    val backgroundObserver = BackgroundObserver(ActivityObserverCallback())

    /**
     * Guarded by its own monitor. onActivityResult copies it under that lock before calling the
     * listeners.
     */
    @JvmField
    val activityResultListeners = ArrayList<OnActivityResultListener>()

    /**
     * Starts as NaN. NaN never equals a float, so the first visible-keyboard tick in
     * beforeLogicCallback always reports the size, even when that size is 0.
     */
    @JvmField
    var prevKeyboardSize = Float.NaN

    /**
     * Cycles 0, 1, 2, 3 in beforeLogicCallback while the keyboard is visible, and is reset to 0
     * when it is hidden.
     */
    @JvmField
    var keyboardUpdateCounter = 0

    @JvmField
    val lock = ReentrantLock()

    /**
     * One shared instance with mode 0, posted by beforeLogicCallback. Other call sites construct
     * new instances with modes 2 and 3.
     */
    @JvmField
    val keyboardHeightRunnable: KeyboardHeightRunnable = KeyboardHeightRunnable(this, 0)

    /**
     * Set while a store page request is in flight. StorePageResultListener clears it on the
     * result, and showStorePage clears it on a launch failure.
     */
    @JvmField
    val storePageOpen = AtomicBoolean(false)

    /**
     * In-memory record of one queued local notification. notifId doubles as the PendingIntent
     * request code and as the match key in cancelNotification.
     */
    class PendingAlarm {
        @JvmField
        var notifId = 0

        @JvmField
        var message: String? = null

        @JvmField
        var title: String? = null

        @JvmField
        var userId: String? = null

        @JvmField
        var sound: String? = null

        @JvmField
        var channelId: String? = null

        @JvmField
        var source: NotificationSource? = null

        // A one-shot, immutable broadcast built by createPendingAlarmForNotification. Both
        // AlarmManager.set and cancel use it.
        @JvmField
        var pendingIntent: PendingIntent? = null
    }

    /**
     * code is the value written to JSON and to intent extras. fromCode maps it back.
     */
    enum class NotificationSource(@JvmField val code: Int) {
        NOT_SET(-1), CHRONOS(1), SERVER(2), LOCAL(3);

        companion object {
            /**
             * Any unknown code collapses to NOT_SET, so for example 7 and -1 both return NOT_SET.
             */
            @JvmStatic
            fun fromCode(code: Int): NotificationSource {
                return when (code) {
                    1 -> CHRONOS
                    2 -> SERVER
                    3 -> LOCAL
                    -1 -> NOT_SET
                    else -> NOT_SET
                }
            }
        }
    }

    /**
     * Payload handed to the native notification tracking functions. source holds a
     * NotificationSource.code, not the enum.
     */
    class NotificationData {
        @JvmField
        var actionId: String? = null

        @JvmField
        var channelId: String? = null

        @JvmField
        var chronosEventId: String? = null

        @JvmField
        var message: String? = null

        @JvmField
        var notificationId: String? = null

        @JvmField
        var source = 0

        @JvmField
        var title: String? = null
    }

    /**
     * The margins are recomputed right after resizing, because setScaledSafeMargins reads the
     * view's current scale.
     */
    open fun setFixedSize(width: Int, height: Int) {
        m_view!!.setFixedSize(width, height)
        setScaledSafeMargins()
    }

    open fun getView(): GL2JNISurfaceView? {
        return m_view
    }

    open fun getPurchaseManager(): PurchaseManager? {
        return purchaseManager
    }

    open fun getBundle(): Bundle? {
        return bundle
    }

    /**
     * Returns the older store, not securePreferencesNew.
     */
    open fun getSecurePreferences(): SecurePreferences? {
        return securePreferencesOld
    }

    /**
     * Display.orientation reports rotation relative to the display's natural orientation. So true
     * means natural or upside-down, which is portrait only on devices whose natural orientation is
     * portrait.
     */
    open fun isPortrait(): Boolean {
        val display = (applicationContext
            .getSystemService(StringTable.get(485)) as WindowManager)
            .defaultDisplay
        val rotation = display.orientation
        return (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180)
    }

    /**
     * Vertical margins use scaleY and horizontal margins use scaleX, and the results are
     * truncated. For example, a raw top of 121 with scaleY 0.5 gives 60. Arguments go in the
     * bottom, top, left, right order that setSafeMargins expects.
     */
    open fun setScaledSafeMargins() {
        val scale_x = getView()!!.scaleX
        val scale_y = getView()!!.scaleY
        setSafeMargins(
            (rawSafeMarginBottom * scale_y).toInt(),
            (rawSafeMarginTop * scale_y).toInt(),
            (rawSafeMarginLeft * scale_x).toInt(),
            (rawSafeMarginRight * scale_x).toInt()
        )
    }

    /**
     * Forwards display add, change and remove events straight to the native side. It is registered
     * once in onStart with a main-looper handler and unregistered in onDestroy.
     */
    class DisplayChangeListener : DisplayManager.DisplayListener {
        override fun onDisplayAdded(displayId: Int) {
            nOnDisplayAdded(displayId)
        }

        override fun onDisplayChanged(displayId: Int) {
            nOnDisplayChanged(displayId)
        }

        override fun onDisplayRemoved(displayId: Int) {
            nOnDisplayRemoved(displayId)
        }
    }

    // applies the display cutout insets as safe margins
    private inner class InsetsListener : View.OnApplyWindowInsetsListener {
        @RequiresApi(api = Build.VERSION_CODES.P)
        override fun onApplyWindowInsets(view: View, windowInsets: WindowInsets): WindowInsets {
            // Without a cutout the previous raw margins are kept. The insets are always returned
            // unchanged, not consumed.
            val insets = windowInsets.displayCutout
            if (insets != null) {
                rawSafeMarginTop = insets.safeInsetTop
                rawSafeMarginLeft = insets.safeInsetLeft
                rawSafeMarginRight = insets.safeInsetRight
                rawSafeMarginBottom = insets.safeInsetBottom
                setScaledSafeMargins()
            }
            return windowInsets
        }
    }

    open fun getDebuggerExceptions(): Vector<String> {
        return debuggerExceptions
    }

    /**
     * The work splits into steps that run on every call (callback registration, setting instance,
     * fragment handling, window flags, emulator detection, deep link) and a storage, engine and
     * view setup that runs once per object.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        // Registered on every onCreate and unregistered in onDestroy, so each activity object adds
        // its own callbacks object.
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
        super.onCreate(savedInstanceState)
        // From here on, companion helpers that use instance!! target this activity. A newer
        // activity object replaces the reference.
        instance = this
        mainHandler = Handler(mainLooper)
        // The constructed objects are not stored here. PromonTitan also gets this activity added
        // as an observer.
        MilalorManager(this)
        PromonTitan(this).also { it.addObserver(this) }
        ApplicationUtil.requestAdvertiserInfoOnNewThread()
        // Looked up by resource name. getStringResourceByName logs and returns a fixed fallback
        // when the resource is missing.
        mGooglePlayClientID = getStringResourceByName(StringTable.get(486))
        // hierarchy - resource id -> appName from subclass -> default app name
        if (appNameResourceId != -1) {
            appName = getResources().getString(appNameResourceId)
        } else {
            val defaultAppName = StringTable.get(487)
            // The name resource is consulted only when no usable name came from a constructor. If
            // that resource is empty too, the default name is used.
            if (appName == null || appName!!.isEmpty() || appName == defaultAppName) {
                val resourceAppName = getStringResourceByName(StringTable.get(488))
                appName = resourceAppName
                if (resourceAppName.isEmpty()) {
                    appName = defaultAppName
                }
            }
        }
        val manager = getFragmentManager()
        if (manager != null) {
            // A NativeDialogManager fragment that survived recreation under this tag is told to
            // dismiss at startup.
            val fragment = manager.findFragmentByTag(StringTable.get(489))
            if (fragment is NativeDialogManager) {
                fragment.startupDismiss()
            }
        }
        bundle = savedInstanceState
        // The WiFi lock exists only below API 29. On newer releases wifiLock stays null, so
        // handleResume and onStop skip acquiring and releasing it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            val wm = applicationContext.getSystemService(StringTable.get(490)) as WifiManager?
            if (wm != null) {
                wifiLock = wm.createWifiLock(
                    WifiManager.WIFI_MODE_FULL,
                    getPackageName()
                )
                // Reconnect failures are ignored, so they do not stop startup.
                try {
                    wm.reconnect()
                } catch (e: Exception) {
                }
            }
        }
        alarmManager = getSystemService(StringTable.get(491)) as AlarmManager?
        val window = getWindow()
        WindowFlags.setFlags(
            window,
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // Short-edges mode lets the window extend into the cutout area, which is why
        // InsetsListener later supplies safe margins on these API levels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val params = window.getAttributes()
            params.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        WindowFlags.setFlags(
            window,
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
        )
        // Captures the orientation before the release-specific re-apply below.
        requestedOrientation = getRequestedOrientation()
        // re-apply the requested orientation on this release
        if (StringTable.get(492) == Build.VERSION.RELEASE
            && requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        ) {
            // Setting a different orientation first makes the following call a real change on that
            // release.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
            setRequestedOrientation(requestedOrientation)
        }

        // The detector is a process-wide singleton created on first use. Each onCreate starts a
        // fresh detection thread with an EmulatorCallback for this activity.
        if (EmulatorDetector.mEmulatorDetector == null) {
            EmulatorDetector.mEmulatorDetector = EmulatorDetector(getApplicationContext())
        }
        val mEmulatorDetector = EmulatorDetector.mEmulatorDetector
        val thread = Thread(`EmulatorDetector$1`(mEmulatorDetector, EmulatorCallback(this)))
        thread.start()
        // Kept so that isEmulator can join it.
        emulatorDetectorThread = thread
        if (!finishOnCreateCalled) {
            finishOnCreateCalled = true
            val mainContext = getApplicationContext()
            val internalDir = mainContext.getApplicationInfo().dataDir
            val fallbackCacheDir = mainContext.getCacheDir().getAbsolutePath()
            val defaultValue = StringTable.get(493)
            // Falls back to defaultValue when getExternalFilesDir returns null, as it does when
            // shared storage is unavailable.
            val externalDir = Optional.ofNullable(mainContext.getExternalFilesDir(null))
                .map { s: File -> s.toString() }
                .orElse(defaultValue)
            var cacheDirFile: File? = getCacheDir()
            var availableSize: Long
            // The internal cache counts only if it is writable and StatFs reports more than 0 free
            // bytes. Otherwise availableSize is 0, so any external candidate with free space wins
            // below.
            if (cacheDirFile != null && cacheDirFile.canWrite()) {
                availableSize = 0
                try {
                    availableSize = StatFs(cacheDirFile.toString()).getAvailableBytes()
                } catch (e: Exception) {
                }
                if (availableSize <= 0) {
                    cacheDirFile = null
                    availableSize = 0
                }
            } else {
                cacheDirFile = null
                availableSize = 0
            }
            // The internal cache is kept when at least 1024^3 = 1,073,741,824 bytes are free.
            // Otherwise the external cache dirs are scanned for strictly more free space. With 300
            // MB internal and external volumes of 2 GB and 5 GB, the 5 GB one is chosen. If none
            // beats the internal cache, it stays.
            var cacheDir: String?
            if (cacheDirFile != null && availableSize >= 1024L * 1024 * 1024) {
                cacheDir = cacheDirFile.toString()
            } else {
                // find bigger directory
                try {
                    // getExternalCacheDirs may contain null entries for unmounted volumes, and
                    // those are skipped.
                    for (file in ContextCompat.getExternalCacheDirs(this)) {
                        if (file != null && file.canWrite()) {
                            var dirSize: Long = 0
                            try {
                                dirSize = StatFs(file.toString()).getAvailableBytes()
                            } catch (e: Exception) {
                            }
                            if (dirSize > availableSize) {
                                cacheDirFile = file
                                availableSize = dirSize
                            }
                        }
                    }
                } catch (e: Exception) {
                }
                // Null only when the internal cache was rejected and no external directory had
                // free space.
                cacheDir = cacheDirFile?.toString()
            }
            var cacheDirSize: Long
            // Free space is measured again for the chosen path. A zero or failed measurement
            // replaces the path with defaultValue, and cacheDirSize 0 is what createGameMain
            // receives.
            if (cacheDir != null) {
                cacheDirSize = 0
                try {
                    cacheDirSize = StatFs(cacheDir).getAvailableBytes()
                } catch (e: Exception) {
                }
                if (cacheDirSize <= 0) {
                    cacheDir = defaultValue
                }
            } else {
                cacheDir = defaultValue
                cacheDirSize = 0
            }
            // Upper-casing with Locale.ENGLISH keeps the fallback key independent of the device
            // locale.
            var ANDROID_ID = ApplicationUtilBase.getAndroidID()
            if (ANDROID_ID == null || ANDROID_ID.isEmpty()) {
                ANDROID_ID = getPackageName().uppercase(Locale.ENGLISH)
            }
            securePreferencesOld =
                SecurePreferences(this, StringTable.get(494), ANDROID_ID!!, true)
            // When an Android ID exists, both stores share it as the key. Without one, the titan
            // store key is the old store's fallback with a suffix appended.
            var ANDROID_ID2 = ApplicationUtilBase.getAndroidID()
            if (ANDROID_ID2 == null || ANDROID_ID2.isEmpty()) {
                ANDROID_ID2 = ANDROID_ID + StringTable.get(495)
            }
            val sharedPreferences = getSharedPreferences(
                StringTable.get(496),
                MODE_PRIVATE
            )
            preferencesTitan = sharedPreferences
            if (sharedPreferences != null) {
                val key = StringTable.get(497)
                // The migration runs only while the plain store holds an empty value for the key.
                // A non-empty secure value is copied to the plain store and then removed from the
                // secure one, so it moves at most once.
                if (sharedPreferences.getString(key, defaultValue)!!.isEmpty()) {
                    securePreferencesTitan = SecurePreferences(
                        this,
                        StringTable.get(498),
                        ANDROID_ID2!!,
                        true
                    )
                    val value = securePreferencesTitan!!.getString(key)
                    if (!value.isEmpty()) {
                        sharedPreferences.edit().putString(key, value).apply()
                        securePreferencesTitan!!.removeValue(key)
                    }
                }
            }
            val mixTable = intArrayOf(
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0
            )
            val packageName = getPackageName()
            // derive the secure preferences key from the package name
            var newStoreKey = defaultValue
            // Characters are taken from the end of the package name backwards. Each one is XORed
            // with mixTable[i % 24], masked to its low 5 bits, and offset by 0x30. Every appended
            // character therefore lies in 0x30..0x4F.
            run {
                var i = packageName.length
                while (--i >= 0) {
                    newStoreKey += (((packageName.get(i).code xor mixTable.get(
                        i % mixTable.size
                    ))
                        and ((1 shl 5) - 1)) + 0x30).toChar()
                }
            }
            // getKeyValue reads this store first and storeKeyValue writes it first.
            securePreferencesNew = SecurePreferences(
                this,
                StringTable.get(499),
                newStoreKey,
                true
            )

            // A placeholder surface view is shown, and SurfaceReadyRunnable runs once the view
            // processes its queue. The steps below still run, and setup later replaces this view.
            if (!TitanApplication.nativeLibrariesLoaded) {
                m_view = GL2JNISurfaceView(mainContext)
                setContentView(m_view!!)
                m_view!!.post(SurfaceReadyRunnable(this))
            }

            // init FMOD System
            FMOD.init(this)

            // init HTTP clients before createGameMain
            NativeHTTPClientManager.getInstance()

            // Init Helpshift client instance to get current notifications count
            HelpshiftTitan.getNotificationCount()

            // get display height and width
            val display = getWindowManager().getDefaultDisplay()
            // glesVersion is fixed at 2. The screen size comes from Display.getSize, and the
            // density values come from the same display's metrics.
            val metrics = DisplayMetrics()
            display.getMetrics(metrics)
            val density = metrics.densityDpi
            val glesVersion = 2
            val point = Point()
            display.getSize(point)
            val screenWidth = point.x
            val screenHeight = point.y
            // All the directories chosen above go to the engine. Its returned string is the only
            // input PurchaseManagerGoogle receives from it.
            val createParams = createGameMain(
                mainContext.getAssets(),
                internalDir,
                fallbackCacheDir,
                cacheDir!!,
                cacheDirSize,
                screenWidth,
                screenHeight,
                density,
                metrics.xdpi,
                metrics.ydpi,
                glesVersion,
                externalDir,
                this
            )
            purchaseManager = PurchaseManagerGoogle(this, createParams)

            // A fresh view replaces any placeholder. It is made focusable so that it can take key
            // and touch focus, and setSystemUiVisibility needs it to be non-null.
            m_view = GL2JNISurfaceView(mainContext)
            m_view!!.setFocusable(true)
            m_view!!.setFocusableInTouchMode(true)
            setContentView(m_view!!)
            setSystemUiVisibility()
            mGoogleServiceClient = GoogleServiceClient(this)

            // Margins come from one of three sources: the cutout listener on API 28+, the vendor
            // notch query otherwise, or a fixed 100 px when the device reports the
            // StringTable.get(500) feature.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                m_view!!.setOnApplyWindowInsetsListener(InsetsListener())
            } else if (hasHuaweiNotchInScreen(getApplicationContext())) {
                // Index 1 of the size array is used. A failed query returns {0, 0}, which gives
                // zero margins.
                val size = getHuaweiNotchSize(getApplicationContext())[1]
                // In portrait the size goes to top and bottom; in landscape it goes to left and
                // right. With size 80 in portrait, top = bottom = 80 and left = right = 0.
                rawSafeMarginTop = if (isPortrait()) size else 0
                rawSafeMarginBottom = rawSafeMarginTop
                rawSafeMarginRight = if (isPortrait()) 0 else size
                rawSafeMarginLeft = rawSafeMarginRight
                setScaledSafeMargins()
            } else if (getApplicationContext().getPackageManager()
                    .hasSystemFeature(StringTable.get(500))
            ) {
                rawSafeMarginTop = if (isPortrait()) 100 else 0
                rawSafeMarginBottom = rawSafeMarginTop
                rawSafeMarginRight = if (isPortrait()) 0 else 100
                rawSafeMarginLeft = rawSafeMarginRight
                setScaledSafeMargins()
            }
            // Native creation and notification-tap handling both need loaded libraries. A launch
            // intent counts as a tap when it carries any of three extras.
            if (isNativeLibraryLoaded()) {
                nOnCreate()
                val intent = getIntent()
                if (intent != null && intent.getExtras() != null) {
                    val intentExtras = intent.getExtras()
                    if (intentExtras!!.containsKey(StringTable.get(501)) || intentExtras.containsKey(
                            StringTable.get(502)
                        ) || intentExtras.containsKey(StringTable.get(503))
                    ) {
                        handleNotificationIntent(getIntent())
                    }
                }
            }
        }
        // Without native libraries the background observer and deep-link handling are skipped.
        if (!isNativeLibraryLoaded()) {
            return
        }
        // Registered on each onCreate that gets this far. onDestroy unregisters it whether or not
        // it was registered.
        getApplication().registerActivityLifecycleCallbacks(this.backgroundObserver)
        val intent = getIntent()
        // handleDeepLink runs even for a null URL, in which case it only touches preferences.
        handleDeepLink(if (intent != null && intent.getData() != null) intent.getData().toString() else null)
    }

    /**
     * Tear-down mirrors onCreate: both lifecycle callbacks and onStart's display listener are
     * unregistered, then native, audio and purchase resources are released.
     */
    public final override fun onDestroy() {
        // The lifecycle callbacks and the display listener are removed whatever state startup
        // reached.
        super.onDestroy()
        getApplication().unregisterActivityLifecycleCallbacks(this.lifecycleCallbacks)
        getApplication().unregisterActivityLifecycleCallbacks(this.backgroundObserver)
        // Unregistering and nulling the listener means a later onStart on this object would
        // register a new one.
        if (displayListener != null) {
            (getSystemService(StringTable.get(507)) as DisplayManager).unregisterDisplayListener(displayListener)
            displayListener = null
        }
        if (isNativeLibraryLoaded()) {
            nOnDestroy()
            // Queued posts, including runInUiThreadFromCpp calls, are dropped, so none reaches
            // nRunFromUiThread after nOnDestroy.
            mainHandler!!.removeCallbacksAndMessages(null)
            FMOD.close()
        }
        if (purchaseManager != null) {
            purchaseManager!!.onDestroy()
        }
        GoogleUtils.onDestroy(this)
    }

    /**
     * Every key press goes to native code before the framework. The framework's result is what
     * this method returns.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        nOnKeyDownEvent(keyCode, event.getUnicodeChar())
        return super.onKeyDown(keyCode, event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            // After volume or back keys, system UI flags are applied now and a runnable is posted
            // to run again 5000 ms later.
            KeyEvent.KEYCODE_VOLUME_DOWN, KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_VOLUME_MUTE, KeyEvent.KEYCODE_BACK -> {
                setSystemUiVisibility()
                setSystemUiVisibilityDelayed(5000L)
            }

            // Escape is routed to the native back handler, and its result is ignored here.
            KeyEvent.KEYCODE_ESCAPE -> backButtonPressed()
            else -> {}
        }
        // Every key release reaches native code, including keys handled above.
        nOnKeyUpEvent(keyCode, event.getUnicodeChar())
        return super.onKeyUp(keyCode, event)
    }

    /**
     * m_view!! requires that the onCreate setup has run.
     */
    override fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean, newConfig: Configuration) {
        super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig)
        m_view!!.onMultiWindowModeChanged(isInMultiWindowMode, newConfig)
    }

    public final override fun onNewIntent(intent: Intent?) {
        // getIntent then returns the new intent, which reloadApp relies on when it restarts.
        setIntent(intent) // make new intent the one we return by getIntent();
        // Skipped while no view exists. Unlike onCreate, no extra keys are checked, so any intent
        // with extras is passed to handleNotificationIntent.
        if (m_view != null && intent != null) {
            handleDeepLink(if (intent.getData() != null) intent.getData().toString() else null)
            handleNotificationIntent(intent)
        }
    }

    public override fun onPause() {
        super.onPause()
        if (!isNativeLibraryLoaded()) {
            return
        }
        // The isFinishing() value is not used.
        isFinishing()
        if (purchaseManager != null) {
            purchaseManager!!.onPause()
        }
        nOnPause()
    }

    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration
    ) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        m_view!!.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
    }

    /**
     * Receives permission results that onRequestPermissionsResult fans out to every registered
     * listener.
     */
    interface ActivityEventListener {
        fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
        )
    }

    open fun addActivityEventListener(listener: ActivityEventListener) {
        if (mActivityEventListeners == null) {
            mActivityEventListeners = Vector()
        }
        mActivityEventListeners!!.add(listener)
    }

    /**
     * Removing before any listener was ever added only logs a warning.
     */
    open fun removeActivityEventListener(listener: ActivityEventListener?) {
        if (mActivityEventListeners == null) {
            ContextUtils.w(
                StringTable.get(522),
                StringTable.get(523)
            )
            return
        }
        if (listener != null) {
            mActivityEventListeners!!.remove(listener)
        }
    }

    fun interface OnActivityResultListener {
        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    }

    /**
     * Uses the same monitor as onActivityResult's snapshot, so adding or removing is safe from any
     * thread.
     */
    open fun addActivityResultListener(onActivityResultListener: OnActivityResultListener) {
        synchronized(activityResultListeners) {
            activityResultListeners.add(onActivityResultListener)
        }
    }

    open fun removeActivityResultListener(onActivityResultListener: OnActivityResultListener?) {
        synchronized(activityResultListeners) {
            activityResultListeners.remove(onActivityResultListener)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (mActivityEventListeners != null) {
            // The Vector is iterated directly, not as a copy, so a listener must not add or remove
            // listeners during this callback.
            for (listener in mActivityEventListeners!!) {
                listener.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        }
    }

    /**
     * Native code is told before the framework's onRestart runs.
     */
    public final override fun onRestart() {
        if (isNativeLibraryLoaded()) {
            nOnRestart()
        }
        super.onRestart()
    }

    public override fun onResume() {
        super.onResume()
        if (!isNativeLibraryLoaded()) {
            return
        }
        // Hides the soft keyboard attached to the content view's window each time the activity
        // resumes.
        val im = getSystemService(StringTable.get(504)) as InputMethodManager
        im.hideSoftInputFromWindow(findViewById<View>(android.R.id.content)!!.getWindowToken(), 0)
        nOnResume()
    }

    public final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    public final override fun onStart() {
        super.onStart()
        // Runs on every start, before the native-library check. The target class and method names
        // come from the string table.
        ReflectionUtils.callStaticMethod(
            StringTable.get(506),
            StringTable.get(505),
            GameApp::class.java,
            this
        )
        if (!isNativeLibraryLoaded()) {
            return
        }
        stopped = false
        // While the window lacks focus, the resume is deferred to handleFocusGained. Otherwise
        // handleResume(false) runs now.
        if (lostFocus) {
            doResumeWhenFocus = true
        } else {
            doResumeWhenFocus = false
            lostFocus = false
            handleResume(false)
        }
        // Registered at most once per object, with callbacks delivered on the main looper.
        if (displayListener == null) {
            displayListener = DisplayChangeListener()
            (getSystemService(StringTable.get(507)) as DisplayManager).registerDisplayListener(
                displayListener, Handler(
                    Looper.getMainLooper()
                )
            )
        }
        // handleResume also calls nOnStart when a view exists, so a start with focus reaches
        // nOnStart twice.
        nOnStart()
    }

    public final override fun onStop() {
        // Prefix for the warning sent when the pending list is large.
        val prefix = StringTable.get(508)
        if (isNativeLibraryLoaded()) {
            nOnStop()
        }
        // Marks the activity as stopped before the alarms are handed to the system.
        stopped = true
        if (mGoogleServiceClient != null) {
            mGoogleServiceClient!!.onStop()
        }
        // Releases the lock that handleResume acquires, but only while it is held.
        if (wifiLock != null && wifiLock!!.isHeld()) {
            wifiLock!!.release()
        }
        val prefs = preferencesTitan
        if (prefs != null) {
            val now = System.currentTimeMillis()
            // Drops alarms whose time has passed, so the loop below works only on alarms still
            // due.
            removeOutOfDateNotifications(now)
            val alarmManager = instance!!.alarmManager
            val pendingNotificationsSerialized = JSONArray()
            var hasPending = false
            synchronized(pendingAlarms) {
                // Above 490 entries a warning with the count is sent. AlarmManager throws
                // IllegalStateException when an app registers too many alarms.
                if (pendingAlarms.size > 490) {
                    SentryTitan.addWarningEvent(prefix + pendingAlarms.size)
                }
                for (i in pendingAlarms.indices) {
                    // pendingAlarmTimes[i] belongs to pendingAlarms[i]. Both are read under the
                    // same monitor.
                    val triggerAtMillis = pendingAlarmTimes.get(i)
                    // re-schedule every alarm that has not fired yet
                    if (now < triggerAtMillis) {
                        val alarm = pendingAlarms.get(i)
                        try {
                            // RTC_WAKEUP uses wall-clock time and wakes the device. handleResume
                            // cancels these alarms again on the next foreground resume.
                            alarmManager!!.set(
                                AlarmManager.RTC_WAKEUP,
                                triggerAtMillis,
                                alarm.pendingIntent!!
                            )
                        } catch (e: IllegalStateException) {
                            // A rejected alarm is reported but still serialized below, so the
                            // cancel helpers can still match it.
                            SentryTitan.addExceptionByParams(
                                e,
                                arrayOf(filesDir.parent + StringTable.get(509)),
                                null
                            )
                        }
                        // title and sound go through putOpt and are left out when null. The
                        // numeric source code is stored so that fromCode can restore it.
                        val o = JSONObject()
                        try {
                            o.putOpt(StringTable.get(510), alarm.title)
                            o.putOpt(StringTable.get(511), alarm.sound)
                            o.put(StringTable.get(512), alarm.message)
                            o.put(StringTable.get(513), alarm.userId)
                            o.put(StringTable.get(514), alarm.notifId)
                            o.put(StringTable.get(515), StringTable.get(516))
                            o.put(StringTable.get(517), alarm.source!!.code)
                            pendingNotificationsSerialized.put(o)
                            hasPending = true
                        } catch (e: Exception) {
                            Sentry.getCurrentScopes().captureException(e, Hint())
                            ContextUtils.e(StringTable.get(518), StringTable.get(519), e)
                            debuggerException(e)
                        }
                    }
                }
            }
            // With at least one serialized entry the array is saved. Otherwise a key is removed,
            // so no stale list remains.
            if (hasPending) {
                prefs.edit().putString(StringTable.get(520), pendingNotificationsSerialized.toString()).apply()
            } else {
                prefs.edit().remove(StringTable.get(521)).apply()
            }
        }
        super.onStop()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // handleFocusGained runs before lostFocus is updated below, because it needs the previous
        // value.
        if (hasFocus) {
            handleFocusGained()
            setSystemUiVisibility()
        }
        lostFocus = !hasFocus
        // Native code hears about every focus change, both gained and lost.
        if (isNativeLibraryLoaded()) {
            nOnWindowFocusChanged(hasFocus)
        }
    }

    open fun handleFocusGained() {
        // The deferred resume runs only when onStart found the window unfocused. The work is
        // posted as a mode-3 KeyboardHeightRunnable.
        if (lostFocus && doResumeWhenFocus) {
            doResumeWhenFocus = false
            runOnUiThread(KeyboardHeightRunnable(this, 3))
        }
    }

    open fun handleResume(restoring: Boolean) {
        // Reconnects WiFi and re-acquires the lock that onStop released. Failures are ignored.
        val wm = getApplicationContext().getSystemService(StringTable.get(475)) as WifiManager?
        if (wm != null) {
            try {
                wm.reconnect()
                if (wifiLock != null && !wifiLock!!.isHeld()) {
                    wifiLock!!.acquire()
                }
            } catch (e: Exception) {
            }
        }
        // Reapplies the hidden state when VirtualKeyboardHandler reports the keyboard as not
        // visible.
        if (!VirtualKeyboardHandler.visible) {
            VirtualKeyboardHandler.hideKeyboard()
        }
        // Only a full resume clears notifications, so restoring calls leave them alone.
        if (!restoring) {
            // mGoogleServiceClient!! requires the onCreate setup to have run.
            mGoogleServiceClient!!.onStart()

            // remove all local notifications
            val notificationManager = getSystemService(StringTable.get(476)) as NotificationManager?
            if (notificationManager != null) {
                try {
                    // Each displayed notification still tracked is reported as received-only
                    // before the tracking map is emptied and all system notifications are
                    // cancelled.
                    for (notificationData in displayedNotificationsForCancelTracking.values) {
                        trackNotificationReceivedOnly(notificationData)
                    }
                    displayedNotificationsForCancelTracking.clear()
                    notificationManager.cancelAll()
                } catch (e: Exception) {
                }
            }
            val alarmManager = instance!!.alarmManager
            // Alarms are cancelled in AlarmManager but kept in pendingAlarms, so onStop can
            // register the still-future ones again.
            synchronized(pendingAlarms) {
                for (i in pendingAlarms.indices) {
                    val alarm = pendingAlarms.get(i)
                    alarmManager!!.cancel(alarm.pendingIntent!!)
                    trackNotificationCanceled(alarm)
                }
            }
        }
        if (purchaseManager != null) {
            purchaseManager!!.onResume()
        }

        HelpshiftTitan.onResume()
        if (m_view != null) {
            nOnStart()
        }
    }

    /**
     * Read by queuePushNotificationValueUpdate to skip work while stopped.
     */
    open val isStopped: Boolean
        get() = stopped

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (mGoogleServiceClient != null) {
            mGoogleServiceClient!!.onActivityResult(requestCode, resultCode, data)
        }
        val p: PurchaseManager? = purchaseManager
        // The purchase manager only sees results for request code 10000004.
        if (p != null && requestCode == 10000004) {
            p.onActivityResult(requestCode, resultCode, data)
        }

        // list argument required, because onActivityResult callbacks may add / remove listeners during iteration
        var listenersToCall: MutableList<OnActivityResultListener>
        synchronized(activityResultListeners) {
            listenersToCall = ArrayList(activityResultListeners)
        }
        // Listeners are called outside the lock, so a listener may call add or remove listener
        // without deadlock.
        for (listenerToCall in listenersToCall) {
            listenerToCall.onActivityResult(requestCode, resultCode, data)
        }

        // Native code receives every result last, after the Java listeners.
        if (isNativeLibraryLoaded()) {
            nOnActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        // A fullscreen custom web view takes the back press first.
        if (TitanWebView.isInCustomView()) {
            TitanWebView.hideCustomView()
            return
        }
        // The activity finishes only when native code returns false, meaning it did not handle the
        // back press. With no view, back does nothing.
        if (m_view != null && !backButtonPressed()) {
            finish()
        }
    }

    /**
     * Loads a class by name, invokes its static init method with this activity, then a no-argument
     * check method. Returns true only when that method returns Boolean true; null yields false.
     */
    open fun initNovaSdk(): Boolean {
        val logTag = StringTable.get(477)
        try {
            val aClass = Class.forName(StringTable.get(478))
            val initMethod = aClass.getMethod(StringTable.get(479), Activity::class.java)
            // For a static method the receiver argument is ignored, so passing the class is
            // accepted.
            initMethod.invoke(aClass, this)
            val checkMethod = aClass.getMethod(StringTable.get(480))
            val available = checkMethod.invoke(aClass) as Boolean?
            return available == true
        } catch (e: ClassNotFoundException) {
            ContextUtils.w(logTag, StringTable.get(484) + e.message)
            return false
        } catch (e: IllegalAccessException) {
            ContextUtils.w(logTag, StringTable.get(483) + e.message)
            return false
        } catch (e: InvocationTargetException) {
            ContextUtils.w(logTag, StringTable.get(482) + e.targetException.message)
            return false
        } catch (e: NoSuchMethodException) {
            ContextUtils.w(logTag, StringTable.get(481) + e.message)
            return false
        }
    }

    open fun handleDeepLink(urlStr: String?) {
        if (urlStr != null) {
            // Native code receives the raw URL before any referrer data is parsed.
            handleDeeplinkURL(urlStr)
        }

        val descriptor = StringTable.get(469)

        try {
            val prefs = getSharedPreferences(
                StringTable.get(470),
                MODE_PRIVATE
            )
            prefs.getString(descriptor, null)

            if (urlStr != null && urlStr.contains(StringTable.get(471))) {
                // The payload starts after the last separator. If the separator is at index 20 of
                // a 30-char URL, index is 21 and 9 chars are decoded. With no separator,
                // lastIndexOf gives -1 and the whole URL is decoded.
                val index = urlStr.lastIndexOf(StringTable.get(472)) + 1
                // A URL ending in the separator makes index equal its length, so nothing is
                // stored.
                if (urlStr.length > index) {
                    val base64EncodedRefData = urlStr.substring(index)
                    if (!base64EncodedRefData.isEmpty()) {
                        // Base64.decode throws IllegalArgumentException on malformed input. The
                        // catch below logs it, and nothing is stored.
                        val strParsedToGetBase64StringData = String(
                            Base64.decode(
                                base64EncodedRefData,
                                Base64.DEFAULT
                            ), StandardCharsets.UTF_8
                        )

                        val editor = prefs.edit()
                        editor.putString(descriptor, strParsedToGetBase64StringData)
                        editor.apply()
                    }
                }
            }
        } catch (e: Exception) {
            ContextUtils.e(
                StringTable.get(473),
                StringTable.get(474),
                e
            )
        }
    }

    /**
     * Handler() binds to the calling thread's Looper, so this must be called on a looper thread
     * such as the UI thread.
     */
    open fun setSystemUiVisibilityDelayed(milliseconds: Long) {
        Handler().postDelayed(KeyboardHeightRunnable(this, 2), milliseconds)
    }

    /**
     * Native code sees the new configuration before the framework handles it.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        if (isNativeLibraryLoaded()) {
            nOnConfigurationChanged(newConfig)
        }
        super.onConfigurationChanged(newConfig)
    }

    open fun getGooglePlayClientID(): String? {
        return mGooglePlayClientID
    }

    /**
     * Without a view, the runnable is not run. A native log records it only when the libraries are
     * loaded; otherwise it is dropped silently.
     */
    open fun runOnView(runnable: Runnable?) {
        if (runnable == null) {
            return
        } else if (m_view != null) {
            m_view!!.post(runnable)
        } else if (isNativeLibraryLoaded()) {
            logDebuggerException(StringTable.get(526) + runnable.toString())
        }
    }

    open fun tencentLoginDone() {
    }

    /**
     * Returns a fixed string-table value.
     */
    open fun getKLSSO(): String? {
        return StringTable.get(464)
    }

    /**
     * Memory-pressure levels go only to native code, and only when it is loaded.
     */
    override fun onTrimMemory(level: Int) {
        if (isNativeLibraryLoaded()) {
            nOnTrimMemory(level)
        }
    }

    @Synchronized
    open fun storeKeyValue(key: String, value: String) {
        // A null old store means onCreate's setup has not run, so nothing is written.
        if (securePreferencesOld == null) {
            return
        }
        // Both stores are written before the check, so a change in either one triggers a single
        // backup request.
        val firstHasChanged =
            storeKeyValue(key, value, securePreferencesNew!!)
        val lastHasChanged =
            storeKeyValue(key, value, securePreferencesOld!!)
        if (lastHasChanged or firstHasChanged) {
            requestBackup()
        }
    }

    /**
     * Returns whether a write happened. An equal value writes nothing. An empty value deletes the
     * key, so with a previous value "a", storing "" removes it and returns true.
     */
    @Synchronized
    fun storeKeyValue(
        key: String,
        value: String,
        preferences: SecurePreferences
    ): Boolean {
        val prevValue = preferences.getString(key)
        val hasChanged = prevValue != value
        if (hasChanged) {
            if (value.isEmpty()) {
                preferences.removeValue(key)
            } else {
                preferences.put(key, value)
            }
        }
        return hasChanged
    }

    /**
     * Tells the platform backup service that app data changed. Any failure is only logged.
     */
    open fun requestBackup() {
        try {
            BackupManager(this).dataChanged()
        } catch (e: Exception) {
            ContextUtils.e(
                StringTable.get(524),
                StringTable.get(525),
                e
            )
        }
    }

    open fun requestFinish() {
        if (finishCalled) {
            return
        }
        finishCalled = true
        finish()
    }

    /**
     * A hit in the new store returns at once. On a miss, a non-empty old value is copied to the
     * new store and a backup is requested; the old store keeps its copy.
     */
    @Synchronized
    open fun getKeyValue(key: String): String {
        var value = securePreferencesNew!!.getString(key)
        if (!value.isEmpty()) {
            return value
        }

        // migrate the value from the old storage
        value = securePreferencesOld!!.getString(key)
        if (!value.isEmpty()) {
            securePreferencesNew!!.put(key, value)
            requestBackup()
        }
        return value
    }

    open fun getBuildConfigFromGame(parameterName: String): Any? {
        val logTag = StringTable.get(458)
        try {
            val postFixName = StringTable.get(459)
            // The class name is the resource string plus a fixed suffix. When the resource is
            // empty, the package name is used instead, which assumes the class lives in that
            // package.
            val rClassName = getStringResourceByName(StringTable.get(460))
            val buildConfigClassName: String
            if (rClassName.isEmpty()) {
                ContextUtils.e(
                    logTag,
                    StringTable.get(461)
                )
                buildConfigClassName = getPackageName() + postFixName
            } else {
                buildConfigClassName = rClassName + postFixName
            }
            val buildConfigClass = Class.forName(buildConfigClassName)
            val field = buildConfigClass.getField(parameterName)
            // Field.get ignores its receiver for static fields, so passing the Class object works.
            return field[buildConfigClass]
        } catch (e: Exception) {
            ContextUtils.e(
                logTag,
                StringTable.get(462) + parameterName
            )
            return null
        }
    }

    open fun getIntegerResourceByName(name: String): Int {
        val packageName = this.packageName
        val resources = this.resources
        val resId = resources.getIdentifier(name, StringTable.get(463), packageName)
        // A missing resource returns 0, which callers cannot tell apart from a real 0.
        return if (resId == 0) 0 else resources.getInteger(resId)
    }

    open fun getStringResourceByName(name: String): String {
        val packageName = this.packageName
        val resources = this.resources
        val resId = resources.getIdentifier(name, StringTable.get(465), packageName)
        // Missing resources are logged by name and replaced with a fixed fallback string.
        if (resId == 0) {
            val message = StringTable.get(466)
            val logTag = StringTable.get(467)
            ContextUtils.e(logTag, message)
            ContextUtils.e(logTag, name)
            return StringTable.get(468)
        } else {
            return getString(resId)
        }
    }

    open fun showStorePage(packageName: String, referrer: String, listener: ShowStorePageListener?) {
        // Only one request may be in flight. A second caller gets onCompletion(false) immediately,
        // which requires a non-null listener.
        if (!storePageOpen.compareAndSet(false, true)) {
            // store page already requested - do not create event twice
            listener!!.onCompletion(false)
            return
        }
        val pm = getPackageManager()
        val intent = Intent(StringTable.get(527))
        intent.setPackage(StringTable.get(528))
        val separator = StringTable.get(530)
        intent.setData(Uri.parse(StringTable.get(529) + packageName + separator + referrer))
        // When an activity can handle the first URI, two extras are added. Otherwise the data is
        // replaced by a fallback URI built with the same package and referrer.
        if (intent.resolveActivity(pm) != null) {
            intent.putExtra(StringTable.get(531), true)
            intent.putExtra(StringTable.get(532), getPackageName())
        } else {
            // fallback if no activity handles the first URI
            intent.setData(Uri.parse(StringTable.get(533) + packageName + separator + referrer))
        }
        val resultListener = StorePageResultListener(listener)
        // The listener is registered before the launch, so a result can never arrive before it.
        addActivityResultListener(resultListener)
        try {
            // 990001 is the code that StorePageResultListener waits for.
            startActivityForResult(intent, 990001)
        } catch (e: ActivityNotFoundException) {
            // If no activity can open the page, the flag is reset so a later request can try
            // again, and no result will come for this listener.
            storePageOpen.set(false)
            removeActivityResultListener(resultListener)
            listener!!.onCompletion(false)
        }
    }

    interface ShowStorePageListener {
        fun onCompletion(didOpenStorePage: Boolean)
    }

    /**
     * The address is opaque here and is handed back unchanged to native code on the main thread.
     */
    open fun runInUiThreadFromCpp(parameterAddress: Long) {
        mainHandler!!.post { nRunFromUiThread(parameterAddress) }
    }

    open fun removeOutOfDateNotifications() {
        // Avoids reading the clock when nothing is queued.
        if (!pendingAlarms.isEmpty()) {
            removeOutOfDateNotifications(System.currentTimeMillis())
        }
    }

    open fun removeOutOfDateNotifications(now: Long) {
        synchronized(pendingAlarms) {
            // Walking backwards keeps unvisited indices stable while items are removed. With times
            // [100, 300, 200] and now 250, index 2 and index 0 go, leaving [300].
            for (i in pendingAlarms.indices.reversed()) {
                val triggerAtMillis = pendingAlarmTimes.get(i)
                if (now >= triggerAtMillis) {
                    // should have already fired
                    pendingAlarms.removeAt(i)
                    // Both vectors shrink together, so index i still pairs an alarm with its time.
                    pendingAlarmTimes.removeAt(i)
                }
            }
        }
    }

    /**
     * Runs before each logic frame. It lets the purchase and HTTP managers update, then polls the
     * keyboard height and reports changes to VirtualKeyboardHandler.
     */
    open fun beforeLogicCallback() {
        getPurchaseManager()?.updateBeforeFrame()
        NativeHTTPClientManager.getInstance().updateBeforeFrame()
        if (!VirtualKeyboardHandler.visible) {
            // When the keyboard is hidden, one (0, 0) report is sent only if a non-zero size was
            // pending, and all tracking state then resets.
            if (this.updateKeyboardSize != 0f) {
                VirtualKeyboardHandler.keyboardSizeChanged(
                    0f,
                    0f
                )
            }
            prevKeyboardSize = 0f
            this.updateKeyboardSize = 0f
            keyboardUpdateCounter = 0
        } else {
            // the keyboard height is measured on every fourth logic update
            if (keyboardUpdateCounter == 0) {
                // The height runnable is posted on counter 0 only, so with a visible keyboard it
                // runs on ticks 1, 5, 9, and so on.
                Handler(getMainLooper()).post(keyboardHeightRunnable)
            }
            if (++keyboardUpdateCounter == 0x4) {
                keyboardUpdateCounter = 0
            }
            val keyboardSize = this.updateKeyboardSize

            // Only changes are reported. Sizes 0, 0, 320, 320 produce reports of 0 (NaN differs
            // from any size) and 320.
            if (keyboardSize != prevKeyboardSize) {
                prevKeyboardSize = keyboardSize
                VirtualKeyboardHandler.keyboardSizeChanged(
                    keyboardSize,
                    0f
                )
            }
        }
    }

    open fun setSystemUiVisibility() {
        if (m_view == null) {
            return
        }
        // Hides the status and navigation bars and lays out behind them. Immersive sticky mode
        // lets bars reappear briefly on swipe.
        if (systemUIVisibilityParameters == -1) {
            systemUIVisibilityParameters =
                (View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        }
        m_view!!.setSystemUiVisibility(systemUIVisibilityParameters)
    }

    /**
     * Passes application-wide start and stop events from BackgroundObserver to native code.
     */
    private class ActivityObserverCallback : BackgroundObserver.Callback {
        override fun handleAppStarts() {
            nOnAppStart()
        }

        override fun handleAppStops() {
            nOnAppStop()
        }
    }

    private inner class StorePageResultListener(private val listener: ShowStorePageListener?) :
        OnActivityResultListener {
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            // Other request codes are ignored. Removing itself here is allowed because
            // onActivityResult iterates a copy.
            if (requestCode == 990001) {
                removeActivityResultListener(this)
                storePageOpen.set(false)
                // Success means RESULT_OK. The listener must be non-null.
                listener!!.onCompletion(resultCode == Activity.RESULT_OK)
            }
        }
    }

    /**
     * Forwards only activity pause and resume to MilalorManager.
     */
    open class MilalorActivityLifecycleCallbacks :
        Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        }

        override fun onActivityDestroyed(activity: Activity) {
        }

        override fun onActivityPaused(activity: Activity) {
            MilalorManager.onPause()
        }

        override fun onActivityResumed(activity: Activity) {
            MilalorManager.onResume()
        }

        override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
        }

        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
        }
    }

    companion object {
        init {
            // Runs once when the class is loaded, before any companion member is used.
            ClassInit.initialize(GameApp::class.java, 9)
        }

        const val LOG_OUT_REASON_ANTI_ADDICTION: Int = 0
        const val LOG_OUT_REASON_AUTH_EXPIRED: Int = 0
        const val LOG_OUT_REASON_CANCEL_QQ_AUTH: Int = 0
        const val LOG_OUT_REASON_CANCEL_WECHAT_AUTH: Int = 0
        const val LOG_OUT_REASON_DENY_WECHAT_AUTH: Int = 0
        const val LOG_OUT_REASON_LOGIN_TIMEOUT: Int = 0
        const val LOG_OUT_REASON_NOT_IN_WHITE_LIST: Int = 0
        const val LOG_OUT_REASON_SWITCH_USER: Int = 0
        const val LOG_OUT_REASON_UNKNOWN: Int = 0
        const val LOG_OUT_REASON_USER: Int = 0
        const val SHOW_STORE_PAGE_REQUEST_CODE: Int = 0
        const val ScreenOrientation_LandscapeLeft: Int = 0
        const val ScreenOrientation_LandscapeRight: Int = 0
        const val ScreenOrientation_Portrait: Int = 0
        const val ScreenOrientation_PortraitUpsideDown: Int = 0

        @JvmField
        var instance: GameApp? = null

        /**
         * Seeded with the launch time in seconds, and createNotification increments it. A seed of
         * 5000 yields a first id of 5001.
         */
        @JvmField
        var notificationIdCounter = (System.currentTimeMillis() / 1000L).toInt()

        /**
         * pendingAlarms and pendingAlarmTimes are parallel lists. Every change to them happens
         * under pendingAlarms' monitor, so index i refers to the same alarm in both.
         */
        @JvmField
        val pendingAlarms = Vector<PendingAlarm>()

        @JvmField
        val pendingAlarmTimes = Vector<Long>()

        /**
         * Maps notification id to data for notifications currently shown. handleResume reports and
         * clears them; handleNotificationIntent removes tapped ones.
         */
        @JvmField
        val displayedNotificationsForCancelTracking = ConcurrentHashMap<String, NotificationData>()

        @JvmStatic
        fun addDisplayedNotificationForCancelTracking(data: NotificationData?) {
            // Null data, or data with a null or empty id, is ignored, so no entry ever has an
            // empty key.
            if (data != null) {
                val notificationId = data.notificationId
                if (notificationId != null && !notificationId.isEmpty()) {
                    displayedNotificationsForCancelTracking.put(notificationId, data)
                }
            }
        }

        @JvmStatic
        fun areNotificationsEnabled(): Boolean {
            return NotificationManagerCompat.from(getInstance()!!).areNotificationsEnabled()
        }

        @JvmStatic
        fun cancelAllNotifications() {
            // Dereferences instance, so an activity must have been created first.
            val alarmManager = instance!!.alarmManager
            // In-memory alarms are dropped first. The saved array is then used to cancel alarms
            // onStop already registered.
            synchronized(pendingAlarms) {
                pendingAlarms.clear()
                pendingAlarmTimes.clear()
            }
            val serialized = instance!!.preferencesTitan!!
                .getString(StringTable.get(373), StringTable.get(374))!!
            if (!serialized.isEmpty()) {
                // The stored list is removed before parsing, so a parse failure part-way leaves
                // later entries uncancelled with no saved copy.
                instance!!.preferencesTitan!!.edit().remove(StringTable.get(375)).apply()
                try {
                    val array = JSONArray(serialized)
                    for (i in 0 until array.length()) {
                        val o = array.getJSONObject(i)
                        val userId = o.getString(StringTable.get(376))
                        val sound = o.getString(StringTable.get(377))
                        val title = o.optString(StringTable.get(378))
                        val extraText = o.optString(StringTable.get(379))
                        val message = o.getString(StringTable.get(380))
                        val notifId = o.getInt(StringTable.get(381))
                        val channelId = o.optString(StringTable.get(382))
                        val extraTag = o.optString(StringTable.get(383))
                        val extraInfo = o.optString(StringTable.get(384))
                        val extraPayload = o.optString(StringTable.get(385))
                        // A PendingIntent matches on request code and on the Intent's component
                        // and action, not its extras. Rebuilding with the same notifId and
                        // receiver class therefore cancels the original registration.
                        val alarm = createPendingAlarmForNotification(
                            userId, message, title, sound, notifId, extraText,
                            channelId, extraTag, extraInfo, o.optInt(StringTable.get(386)), extraPayload,
                            NotificationSource.fromCode(
                                o.optInt(StringTable.get(387), NotificationSource.NOT_SET.code)
                            )
                        )
                        if (alarmManager != null) {
                            alarmManager.cancel(alarm.pendingIntent!!)
                            trackNotificationCanceled(alarm)
                        }
                    }
                } catch (e: Exception) {
                    Sentry.getCurrentScopes().captureException(e, Hint())
                    ContextUtils.e(StringTable.get(388), StringTable.get(389), e)
                    debuggerException(e)
                }
            }
        }

        @JvmStatic
        fun cancelNotification(notifId: Int) {
            synchronized(pendingAlarms) {
                // Reverse scan so removeAt keeps the remaining indices valid. Every entry with the
                // id is removed, including duplicates.
                var i = pendingAlarms.size
                while (--i >= 0) {
                    if (pendingAlarms.get(i).notifId == notifId) {
                        pendingAlarms.removeAt(i)
                        pendingAlarmTimes.removeAt(i)
                    }
                }
            }
            // Without an activity or its preferences, only the in-memory removal happens.
            val app = instance ?: return
            val prefs = app.preferencesTitan ?: return
            val serialized = prefs.getString(StringTable.get(390), StringTable.get(391))!!
            if (serialized.isEmpty()) {
                return
            }
            val alarmManager = app.alarmManager
            try {
                val array = JSONArray(serialized)
                val remaining = JSONArray()
                for (i in 0 until array.length()) {
                    val o = array.getJSONObject(i)
                    // Matching entries are rebuilt and cancelled. All other entries are carried
                    // into remaining.
                    if (notifId == o.getInt(StringTable.get(392))) {
                        val userId = o.getString(StringTable.get(393))
                        val sound = o.getString(StringTable.get(394))
                        val title = o.optString(StringTable.get(395))
                        val extraText = o.optString(StringTable.get(396))
                        val channelId = o.optString(StringTable.get(397))
                        val extraTag = o.optString(StringTable.get(398))
                        val extraInfo = o.optString(StringTable.get(399))
                        val extraPayload = o.optString(StringTable.get(400))
                        val extraNumber = o.optInt(StringTable.get(401))
                        val source = NotificationSource.fromCode(
                            o.optInt(StringTable.get(402), NotificationSource.NOT_SET.code)
                        )
                        val alarm = createPendingAlarmForNotification(
                            userId, o.getString(StringTable.get(403)), title, sound, notifId,
                            extraText, channelId, extraTag, extraInfo, extraNumber, extraPayload, source
                        )
                        if (alarmManager != null) {
                            alarmManager.cancel(alarm.pendingIntent!!)
                        }
                        trackNotificationCanceled(alarm)
                    } else {
                        remaining.put(o)
                    }
                }
                val length = remaining.length()
                // Preferences change only when something was removed. Of three entries with one
                // match, two are written back; with no entries left, the key is removed.
                if (length != array.length()) {
                    if (length == 0) {
                        prefs.edit().remove(StringTable.get(404)).apply()
                        return
                    }
                    prefs.edit().putString(StringTable.get(405), remaining.toString()).apply()
                    return
                }
            } catch (e: Exception) {
                Sentry.getCurrentScopes().captureException(e, Hint())
                ContextUtils.e(StringTable.get(406), StringTable.get(407), e)
                debuggerException(e)
            }
        }

        @JvmStatic
        fun createNotification(
            userId: String?,
            message: String?,
            delaySeconds: Int,
            triggerTimeSeconds: Long,
            extraNumber: Int,
            title: String?,
            extraText: String?,
            channelId: String?,
            extraTag: String?,
            extraInfo: String?,
            sound: String?,
            extraPayload: String?
        ): Int {
            // An absolute trigger time in seconds wins over a delay. A delay of 60 gives now +
            // 60,000 ms, computed in Long so large delays do not overflow.
            var triggerAtMillis = 0L
            if (triggerTimeSeconds > 0L) {
                triggerAtMillis = triggerTimeSeconds * 1000L
            } else if (delaySeconds > 0) {
                triggerAtMillis = System.currentTimeMillis() + delaySeconds * 1000L
            }
            // Each call takes the next counter value. Any saved alarm with that id is cancelled
            // first.
            val notifId = notificationIdCounter + 1
            notificationIdCounter = notifId
            cancelNotification(notifId)
            val alarm = createPendingAlarmForNotification(
                userId, message, title, sound, notifId, extraText, channelId,
                extraTag, extraInfo, extraNumber, extraPayload, NotificationSource.LOCAL
            )
            val now = System.currentTimeMillis()
            // Times not in the future, including the 0 left when both inputs are non-positive,
            // fire one second from now. Such alarms are not queued and the call returns 0, so they
            // cannot be cancelled by id.
            if (triggerAtMillis <= now) {
                // The warning is sent only for one specific package name.
                if (instance!!.packageName == StringTable.get(408)) {
                    SentryTitan.addWarningEvent(
                        StringTable.get(409) + triggerAtMillis + StringTable.get(410) +
                                now + StringTable.get(411) + userId
                    )
                }
                val alarmManager = instance!!.alarmManager
                val soon = now + 1000L
                try {
                    alarmManager!!.set(AlarmManager.RTC_WAKEUP, soon, alarm.pendingIntent!!)
                } catch (e: IllegalStateException) {
                    SentryTitan.addExceptionByParams(
                        e,
                        arrayOf(instance!!.filesDir.parent + StringTable.get(412)),
                        null
                    )
                }
                return 0
            }
            // Future alarms are only queued here. onStop registers them with AlarmManager.
            synchronized(pendingAlarms) {
                pendingAlarms.add(alarm)
                pendingAlarmTimes.add(triggerAtMillis)
                return notifId
            }
        }

        @JvmStatic
        fun createPendingAlarmForNotification(
            userId: String?,
            message: String?,
            title: String?,
            sound: String?,
            notifId: Int,
            extraText: String?,
            channelId: String?,
            extraTag: String?,
            extraInfo: String?,
            extraNumber: Int,
            extraPayload: String?,
            source: NotificationSource
        ): PendingAlarm {
            // Requires instance. Each field goes into the broadcast's extras so the receiver class
            // can rebuild the notification.
            val app = instance!!
            val intent = Intent(app, app.timeAlarmClass)
            intent.putExtra(StringTable.get(413), message)
            intent.putExtra(StringTable.get(414), notifId)
            intent.putExtra(StringTable.get(415), title)
            intent.putExtra(StringTable.get(416), sound)
            intent.putExtra(StringTable.get(417), userId)
            intent.putExtra(StringTable.get(418), extraText)
            intent.putExtra(StringTable.get(419), channelId)
            intent.putExtra(StringTable.get(420), extraTag)
            intent.putExtra(StringTable.get(421), extraInfo)
            intent.putExtra(StringTable.get(422), extraNumber)
            intent.putExtra(StringTable.get(423), extraPayload)
            intent.putExtra(StringTable.get(424), source.code)
            val alarm = PendingAlarm()
            alarm.notifId = notifId
            alarm.message = message
            alarm.title = title
            alarm.userId = userId
            alarm.sound = sound
            alarm.channelId = channelId
            alarm.source = source
            // notifId as request code keeps different ids apart. Without FLAG_UPDATE_CURRENT, an
            // existing matching PendingIntent keeps its original extras. ONE_SHOT allows it to be
            // sent once.
            alarm.pendingIntent = PendingIntent.getBroadcast(
                instance,
                notifId,
                intent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            )
            return alarm
        }

        @JvmStatic
        fun debuggerException(e: Exception?) {
            // Before an activity exists, exceptions are not recorded. Otherwise the full stack
            // trace text is kept.
            if (e != null && instance != null) {
                val writer = StringWriter()
                e.printStackTrace(PrintWriter(writer))
                val s = writer.toString()
                ContextUtils.e(StringTable.get(425), StringTable.get(426), e)
                instance!!.debuggerExceptions.add(s)
            }
        }

        /**
         * Logs a header and the warning, then records it. Needs instance for a non-null warning.
         */
        @JvmStatic
        fun debuggerWarning(warning: String?) {
            if (warning != null) {
                val message = StringTable.get(427)
                val logTag = StringTable.get(428)
                ContextUtils.w(logTag, message)
                ContextUtils.w(logTag, warning)
                instance!!.debuggerExceptions.add(warning)
            }
        }

        /**
         * Null until an activity has been created.
         */
        @JvmStatic
        fun getAPKPath(): String? {
            if (getInstance() != null) {
                return getInstance()!!.getApplicationInfo().sourceDir
            }
            return null
        }

        /**
         * Both display-mode helpers read the default display of the current instance.
         */
        @JvmStatic
        fun getCurrentDisplayMode(): Display.Mode {
            return getInstance()!!.getWindowManager().getDefaultDisplay().getMode()
        }

        @JvmStatic
        fun getDisplayModes(): Array<Display.Mode> {
            return getInstance()!!.getWindowManager().getDefaultDisplay().getSupportedModes()
        }

        @JvmStatic
        fun getHuaweiNotchSize(context: Context): IntArray {
            val defaultSize = intArrayOf(0, 0)
            // Reflective static call. Any Throwable, such as the class being absent, yields {0,
            // 0}.
            return try {
                val cls: Class<*> = context.getClassLoader().loadClass(StringTable.get(429))
                cls.getMethod(StringTable.get(430)).invoke(cls) as IntArray
            } catch (e: Throwable) {
                defaultSize
            }
        }

        @JvmStatic
        fun getInstance(): GameApp? {
            return instance
        }

        /**
         * Returns 0 when notifications are disabled. Otherwise it counts the notifications
         * currently shown.
         */
        @JvmStatic
        fun getNumberOfActiveNotifications(): Int {
            if (!areNotificationsEnabled()) {
                return 0
            }
            return NotificationManagerCompat.from(getInstance()!!).activeNotifications.size
        }

        @JvmStatic
        fun handleNotificationIntent(intent: Intent?) {
            if (intent != null && intent.getExtras() != null) {
                val extras = intent.getExtras()!!
                val title = extras.getString(StringTable.get(431))
                val message = extras.getString(StringTable.get(432))
                val chronosEventId = extras.getString(StringTable.get(433))
                val notificationId = extras.getString(StringTable.get(434))
                extras.getInt(StringTable.get(435), -1)
                val source = NotificationSource.fromCode(extras.getInt(StringTable.get(436), NotificationSource.NOT_SET.code))
                // Any notificationId forces the CHRONOS source, whatever source code the extras
                // carry.
                val resolvedSource = if (notificationId != null) NotificationSource.CHRONOS else source
                val data = NotificationData()
                val defaultValue = StringTable.get(437)
                data.title = title ?: defaultValue
                data.actionId = StringTable.get(438)
                data.message = message ?: defaultValue
                data.chronosEventId =
                    if (chronosEventId != null && !chronosEventId.isEmpty()) chronosEventId else defaultValue
                // A missing id gets a random UUID, so the cancel-tracking removal below finds
                // nothing for it.
                data.notificationId =
                    if (notificationId == null || notificationId.isEmpty()) UUID.randomUUID().toString() else notificationId
                data.source = resolvedSource.code
                data.channelId = extras.getString(StringTable.get(439), defaultValue)
                // This later assignment decides the value: an empty chronosEventId ends up empty,
                // and only a null one becomes defaultValue.
                data.chronosEventId = chronosEventId ?: defaultValue
                // Untracked first, so that handleResume does not also report it as received-only.
                removeDisplayedNotificationFromCancelTracking(data.notificationId)
                // Unlike the other track helpers, this one does not check whether native libraries
                // are loaded.
                trackNotificationReceived(data)
            }
        }

        @JvmStatic
        fun hapticFeedback(intensity: Int) {
            if (getInstance() != null) {
                // Mode 0 of InputIntegerRunnable runs on the UI thread. Nothing happens without an
                // activity.
                getInstance()!!.runOnUiThread(InputIntegerRunnable(intensity, 0))
            }
        }

        @JvmStatic
        fun hasHuaweiNotchInScreen(context: Context): Boolean {
            // Any reflection failure counts as no notch.
            return try {
                val cls: Class<*> = context.getClassLoader().loadClass(StringTable.get(440))
                cls.getMethod(StringTable.get(441)).invoke(cls) as Boolean
            } catch (e: Throwable) {
                false
            }
        }

        @JvmStatic
        fun isEmulator(): Boolean {
            try {
                // Blocks the caller until detection finishes. Interruption or a missing thread is
                // ignored, and the flag is read as it stands.
                getInstance()!!.emulatorDetectorThread!!.join()
            } catch (e: Exception) {
            }
            return getInstance()!!.emulator
        }

        @JvmStatic
        fun isFeatureEnabled(name: String): Boolean {
            val featuresFieldName = StringTable.get(442)
            try {
                // Throws when BuildConfig lacks the field, which leads to the warning and false.
                BuildConfig::class.java.getField(featuresFieldName)
                // A value that is not an ArrayList fails the cast and is likewise caught.
                val enabledFeatures: ArrayList<String> =
                    ReflectionUtils.getStaticFieldValue(StringTable.get(443), featuresFieldName) as ArrayList<String>
                return enabledFeatures.contains(name)
            } catch (e: Exception) {
                val message =
                    StringTable.get(444) + name + StringTable.get(445)
                ContextUtils.w(StringTable.get(446), message)
                return false
            }
        }

        @JvmStatic
        fun isNativeLibraryLoaded(): Boolean {
            return TitanApplication.nativeLibrariesLoaded
        }

        @JvmStatic
        fun isPlayingUserMusic(): Boolean {
            // AudioManager.isMusicActive reports whether any music stream is active. Without an
            // activity or the service, the answer is false.
            if (getInstance() != null) {
                val audioManager =
                    getInstance()!!.getSystemService(StringTable.get(447)) as AudioManager?
                if (audioManager != null) {
                    return audioManager.isMusicActive()
                }
            }
            return false
        }

        @JvmStatic
        fun killGame() {
            getInstance()!!.finishAndRemoveTask()
            // The process exits right away, so callbacks from the finish may never run.
            System.exit(1)
        }

        @JvmStatic
        fun openNotificationSettings() {
            val instance: Context? = getInstance()
            val i = Intent()
            val action = StringTable.get(448)
            // Both branches use the same action. API 26+ passes the package under one extra; older
            // releases pass the package and uid under other extras.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                i.setAction(action)
                i.putExtra(
                    StringTable.get(449),
                    instance!!.getPackageName()
                )
            } else {
                i.setAction(action)
                i.putExtra(
                    StringTable.get(450),
                    instance!!.getPackageName()
                )
                val uid = instance.getApplicationInfo().uid
                i.putExtra(StringTable.get(451), uid)
            }
            instance!!.startActivity(i)
        }

        @JvmStatic
        fun queuePushNotificationValueUpdate(
            gameId: Int,
            userId: String?,
            jsonStringArray: String?
        ) {
            // Skipped while stopped. runOnView also drops it when no view exists.
            if (getInstance() != null && !getInstance()!!.isStopped) {
                getInstance()!!.runOnView(PushValueRunnable(userId, gameId, 0, jsonStringArray))
            }
        }

        @JvmStatic
        fun reloadApp() {
            ContextUtils.w(
                StringTable.get(452),
                StringTable.get(453)
            )
            val act = getInstance()!!
            // The current activity finishes and a new one starts from the current intent. That new
            // activity's onCreate replaces instance.
            act.requestFinish()
            act.startActivity(act.getIntent())
        }

        @JvmStatic
        fun removeDisplayedNotificationFromCancelTracking(notificationId: String?) {
            if (notificationId != null) {
                displayedNotificationsForCancelTracking.remove(notificationId)
            }
        }

        @JvmStatic
        fun setDisplayMode(mode: Int) {
            // Mode 1 of InputIntegerRunnable runs on the UI thread. Requires instance.
            getInstance()!!.runOnUiThread(InputIntegerRunnable(mode, 1))
        }

        @JvmStatic
        fun testDeviceIntegrity(nonce: ByteArray?) {
        }

        @JvmStatic
        fun trackNotificationCanceled(alarm: PendingAlarm) {
            val data = NotificationData()
            val userId = alarm.userId
            // The alarm's userId serves as the tracking id, and a null one gets a random UUID.
            // actionId and chronosEventId receive the same table value.
            data.notificationId = userId ?: UUID.randomUUID().toString()
            data.source = alarm.source!!.code
            data.message = alarm.message
            data.title = alarm.title
            val actionId = StringTable.get(454)
            data.actionId = actionId
            data.chronosEventId = actionId
            data.channelId = alarm.channelId
            trackNotificationCanceled(data)
        }

        /**
         * Null data, or unloaded native libraries, make the canceled, delivered and received-only
         * reports no-ops.
         */
        @JvmStatic
        fun trackNotificationCanceled(data: NotificationData?) {
            if (data != null && isNativeLibraryLoaded()) {
                notificationCanceled(data)
            }
        }

        @JvmStatic
        fun trackNotificationDelivered(data: NotificationData?) {
            if (data != null && isNativeLibraryLoaded()) {
                notificationDelivered(data)
            }
        }

        @JvmStatic
        fun trackNotificationReceived(data: NotificationData?) {
            notificationReceived(data)
        }

        @JvmStatic
        fun trackNotificationReceivedOnly(data: NotificationData?) {
            if (data != null && isNativeLibraryLoaded()) {
                notificationReceivedOnly(data)
            }
        }

        /**
         * A 400 ms vibration through the legacy single-duration call, skipped when the device has
         * no vibrator. Failures are logged.
         */
        @SuppressLint("MissingPermission")
        @JvmStatic
        fun vibrateDevice() {
            try {
                val vibrator = instance!!.getSystemService(StringTable.get(455)) as Vibrator?
                if (vibrator != null && vibrator.hasVibrator()) {
                    vibrator.vibrate(400L)
                }
            } catch (e: Exception) {
                ContextUtils.e(
                    StringTable.get(456),
                    StringTable.get(457),
                    e
                )
            }
        }

        /**
         * onBackPressed treats false as unhandled and finishes the activity.
         */
        @JvmStatic
        external fun backButtonPressed(): Boolean

        /**
         * Starts the engine with the storage paths and display metrics chosen in onCreate. The
         * returned string configures PurchaseManagerGoogle.
         */
        @JvmStatic
        external fun createGameMain(
            assetManager: AssetManager?,
            internalDir: String?,
            fallbackCacheDir: String?,
            cacheDir: String?,
            availableSize: Long,
            screenWidth: Int,
            screenHeight: Int,
            density: Int,
            xdpi: Float,
            ydpi: Float,
            glesVersion: Int,
            externalDir: String?,
            activity: Activity?
        ): String?

        @JvmStatic
        external fun deinit()

        @JvmStatic
        external fun dialogDismissed(tag: Int, buttonIndex: Int)

        @JvmStatic
        external fun getAllowedScreenRotations(): Int

        @JvmStatic
        external fun handleDeeplinkURL(url: String?)

        @JvmStatic
        external fun handleObservation(status: Int)

        @JvmStatic
        external fun isScreenResizeSupported(): Boolean

        @JvmStatic
        external fun logDebuggerException(message: String?)

        @JvmStatic
        external fun nOnActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

        @JvmStatic
        external fun nOnAppStart()

        @JvmStatic
        external fun nOnAppStop()

        @JvmStatic
        external fun nOnApplicationCreate()

        @JvmStatic
        external fun nOnConfigurationChanged(newConfig: Configuration?)

        @JvmStatic
        external fun nOnCreate()

        @JvmStatic
        external fun nOnDestroy()

        @JvmStatic
        external fun nOnDisplayAdded(displayId: Int)

        @JvmStatic
        external fun nOnDisplayChanged(displayId: Int)

        @JvmStatic
        external fun nOnDisplayRemoved(displayId: Int)

        @JvmStatic
        external fun nOnKeyDownEvent(keyCode: Int, unicodeChar: Int)

        @JvmStatic
        external fun nOnKeyRemap(deviceId: Long, fromKeys: IntArray?, toKeys: IntArray?, deviceName: String?)

        @JvmStatic
        external fun nOnKeyUpEvent(keyCode: Int, unicodeChar: Int)

        @JvmStatic
        external fun nOnMouseEvent(x: Float, y: Float)

        @JvmStatic
        external fun nOnMouseHoverEvent(x: Float, y: Float)

        @JvmStatic
        external fun nOnPause()

        @JvmStatic
        external fun nOnRestart()

        @JvmStatic
        external fun nOnResume()

        @JvmStatic
        external fun nOnStart()

        @JvmStatic
        external fun nOnStop()

        @JvmStatic
        external fun nOnSurfaceChanged(surface: Surface?, width: Int, height: Int)

        @JvmStatic
        external fun nOnSurfaceCreated(surface: Surface?)

        @JvmStatic
        external fun nOnSurfaceDestroyed(surface: Surface?)

        @JvmStatic
        external fun nOnTouchEvent(action: Int, id: Int, x: Int, y: Int)

        @JvmStatic
        external fun nOnTrimMemory(level: Int)

        @JvmStatic
        external fun nOnWindowFocusChanged(hasFocus: Boolean)

        /**
         * Receives back the address given to runInUiThreadFromCpp, on the main thread.
         */
        @JvmStatic
        external fun nRunFromUiThread(parameterAddress: Long)

        @JvmStatic
        private external fun notificationCanceled(data: NotificationData?)

        @JvmStatic
        private external fun notificationDelivered(data: NotificationData?)

        @JvmStatic
        private external fun notificationReceived(data: NotificationData?)

        @JvmStatic
        private external fun notificationReceivedOnly(data: NotificationData?)

        @JvmStatic
        external fun setDeviceVerificationResult(
            isEmulator: Boolean,
            isRooted: Boolean,
            remoteLogMessage: String?
        )

        @JvmStatic
        external fun setPushNotificationValues(id: Int, activeName: String?, eventValues: String?)

        /**
         * The bottom, top, left, right order matches the arguments built in setScaledSafeMargins.
         */
        @JvmStatic
        external fun setSafeMargins(bottom: Int, top: Int, left: Int, right: Int)
    }
}
