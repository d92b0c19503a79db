/*
 * Hosts one Android WebView over the game activity and lets code outside Kotlin drive it through
 * its public calls and `external` callbacks; most calls hand their view work to the UI thread
 * through `runOnUiThread`. `init` builds the view tree: a white vertical `LinearLayout` holds an
 * inflated navigation bar above a `FrameLayout` that `createWebView` fills, and a separate
 * full-screen frame hosts HTML5 custom views. `init` must run before `show`, `loadURL` and the
 * other members that use `m_webView!!`. `TitanWebViewClient` reports page events back through
 * `runOnView`. On every page start it re-injects the bridge functions and data kept in
 * synchronized collections. A load timeout, render-process crash recovery, the custom-view host
 * and a file chooser all share this instance's fields.
 */
package com.sellerex.titan

import amyspkup.ad
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.view.inputmethod.InputMethodManager
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.RenderProcessGoneDetail
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import io.sentry.android.core.ContextUtils
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.Collections
import java.util.HashMap
import java.util.HashSet

class TitanWebView {
    var m_webView: WebView? = null
    /**
     * Load timeout in milliseconds; `loadURL` schedules no timeout when it is zero or negative.
     */
    var m_timeoutMs = 0
    /**
     * Pending timeout task on `m_mainThreadHandler`, or null; `cancelTimeout` removes it and
     * clears this field.
     */
    var m_timeoutRunnable: Runnable? = null
    /**
     * Names of the registered bridge functions. The set is synchronized because registration can
     * happen on any thread while `onPageStarted` iterates it under the same lock.
     */
    val m_bridgeFunctions: MutableSet<String> = Collections.synchronizedSet(HashSet<String>())
    /**
     * Maps each bridge data name to its value; injected into every new page. A second registration
     * under the same name replaces the earlier value.
     */
    val m_bridgeData: MutableMap<String, String> = Collections.synchronizedMap(HashMap<String, String>())
    var m_showNavigationBar = false
    var m_navigationBarView: View? = null
    var m_navBackButton: ImageView? = null
    /**
     * Set on each `loadURL` call, before the page has loaded. `onRenderProcessGone` loads it again
     * into the recreated WebView.
     */
    var m_lastLoadedUrl: String? = null
    var m_forcePortrait = false
    /**
     * Captured once, in `init`. Together with `m_forcePortrait` it makes `show` rotate to portrait
     * and swap axes, and makes `moveView` skip its animation.
     */
    var m_wasLandscape = false
    /**
     * Last margins applied by `show`; reapplied to the container after a crashed renderer is
     * replaced.
     */
    var m_lastLayoutParams: ViewGroup.MarginLayoutParams? = null
    var m_webViewContainer: LinearLayout? = null
    var m_webViewLayout: FrameLayout? = null
    /**
     * Soft input mode captured by `show`; `hide` and `hideAfterAnimation` put it back.
     */
    var m_originalSoftInputMode = 0

    /**
     * When true, the global layout listener sizes the WebView to the window's visible frame, and
     * `show` switches the window to pan mode.
     */
    var m_trackVisibleDisplayFrame = false
    /**
     * Last measured visible frame; comparing against it means only real size changes trigger a
     * relayout.
     */
    val visibleDisplayFrame: Rect = Rect()

    var m_titanWebChromeClient: TitanWebChromeClient? = null
    /**
     * At most one pending chooser callback; `onShowFileChooser` answers an older one with null
     * before storing a new one.
     */
    var m_filePathCallback: ValueCallback<Array<Uri>>? = null

    var m_videoFrame: FrameLayout? = null
    var m_videoCallback: WebChromeClient.CustomViewCallback? = null

    @JvmField
    var sm_canGoBack = false

    /**
     * `objPtr` is zeroed on the calling thread at once; the teardown runs later on the UI thread.
     * `m_webView` is kept afterwards, so a later `init` returns early instead of rebuilding the
     * view.
     */
    fun close() {
        val app = GameApp.getInstance()!!
        objPtr = 0
        app.runOnUiThread {
            hide()
            m_webView!!.removeJavascriptInterface(ad.a(43))
            m_webView!!.clearCache(true)
            m_webView!!.loadUrl(ad.a(44))
            m_webView!!.freeMemory()
            m_webViewContainer!!.visibility = View.GONE
        }
    }

    /**
     * Cancels the user's system font scale. Example: fontScale 1.3 gives (100/1.3).toInt() = 76,
     * so text renders at about 1.3 × 0.76 ≈ 0.99 of normal size. Does nothing before `init` has
     * created the views.
     */
    fun disableTextZoom() {
        val app = GameApp.getInstance()!!
        app.runOnUiThread {
            val webView = m_webView
            val webViewLayout = m_webViewLayout

            // Check for nulls
            if (webView == null || webViewLayout == null || webView.settings == null || webViewLayout.context == null) {
                return@runOnUiThread
            }

            // Change text zoom to 100 / fontScale, which effectively sets fontScale to 1.0
            val context = webViewLayout.context
            val fontScale = context.resources.configuration.fontScale
            webView.settings.textZoom = (100f/fontScale).toInt()
        }
    }

    fun init(enableDebugging: Boolean, forcePortrait: Boolean) {
        val app = GameApp.getInstance()!!
        m_forcePortrait = forcePortrait

        app.runOnUiThread {
            // Makes repeated `init` calls no-ops once a WebView exists.
            if (m_webView != null) {
                return@runOnUiThread
            }

            // Not updated on later rotations; only this value decides the forced-portrait path.
            m_wasLandscape = (app.resources!!.configuration.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE)

            val ctx = app
            val layout = FrameLayout(ctx)
            m_webViewLayout = layout
            val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            // Kept left-to-right so the margins set by `show` place the view the same way in
            // right-to-left locales.
            layout.layoutDirection = View.LAYOUT_DIRECTION_LTR

            val inflater = LayoutInflater.from(GameApp.getInstance()!!)
            val navBar = inflater.inflate(
                R.layout.titan_webview_nav_bar,
                layout,
                false
            )
            m_navigationBarView = navBar
            val closeButton = navBar.findViewById<ImageView>(R.id.titan_webview_nav_close)!!
            // Both steps are `external` calls: the view is hidden through `hideNative`, then the
            // close is reported.
            closeButton.setOnClickListener {
                hideNative()
                onWebViewClosed()
            }
            val backButton = navBar.findViewById<ImageView>(R.id.titan_webview_nav_back)!!
            m_navBackButton = backButton
            backButton.setOnClickListener {
                val webView = m_webView
                if (webView != null && webView.canGoBack()) {
                    webView.goBack()
                }
            }
            // `m_showNavigationBar` is false by default, so the bar starts hidden (`GONE`) unless
            // `setShowNavigationBar(true)` ran first.
            updateNavigationBarVisibility()

            val containerParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val container = LinearLayout(ctx)
            m_webViewContainer = container
            container.setBackgroundColor(Color.WHITE)
            container.orientation = LinearLayout.VERTICAL
            // Order matters in the vertical container: the bar takes its wrapped height on top,
            // and the web layout fills the rest below it.
            container.addView(navBar, containerParams)
            container.addView(layout, layoutParams)
            val activityParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            // The container is laid over the activity's existing content; `show` later replaces
            // its layout params with sized, offset margins.
            app.window.addContentView(container, activityParams)

            // Must exist before `createWebView`, which attaches it to the new WebView.
            m_titanWebChromeClient = TitanWebChromeClient(this)
            createWebView()
            m_webView?.let { webView ->
                webView.viewTreeObserver.addOnGlobalLayoutListener {
                    if (m_trackVisibleDisplayFrame) {
                        val oldHeight = visibleDisplayFrame.height()
                        val oldWidth = visibleDisplayFrame.width()
                        m_webViewLayout!!.getWindowVisibleDisplayFrame(visibleDisplayFrame)
                        val newHeight = visibleDisplayFrame.height()
                        val newWidth = visibleDisplayFrame.width()

                        // Example: the keyboard opens and the visible height drops from 2000 to
                        // 1200. The WebView's layout height becomes 1200, so page content stays
                        // above the keyboard.
                        if (oldHeight != newHeight || oldWidth != newWidth) {
                            val layoutParams = m_webView!!.layoutParams
                            layoutParams.height = newHeight
                            layoutParams.width = newWidth
                            m_webView!!.requestLayout()
                        }
                    }
                }

                val videoFrame = FrameLayout(ctx)
                m_videoFrame = videoFrame
                val videoParams =
                        FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT,
                        )
                videoFrame.visibility = View.GONE
                videoParams.layoutDirection = View.LAYOUT_DIRECTION_LTR
                // Added after the container, so a shown video draws above the web content.
                app.window.addContentView(videoFrame, videoParams)

                if (enableDebugging) {
                    // This setting applies process-wide to every WebView and is never switched off
                    // here.
                    WebView.setWebContentsDebuggingEnabled(true)
                }
            }
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Suppress("WeakerAccess")
    fun show(x: Int, y: Int, width: Int, height: Int, duration: Float) {
        val app = GameApp.getInstance()!!
        app.runOnUiThread {
            val activity = when (val ctx = m_webView!!.context) {
                is Activity -> ctx
                else -> null
            }
            val softInputMode = activity?.window?.attributes?.softInputMode ?: 0
            // Saved before any change so `hide` can restore the caller's original mode.
            m_originalSoftInputMode = softInputMode
            if (m_trackVisibleDisplayFrame) {
                // Replace the adjust mode with SOFT_INPUT_ADJUST_PAN
                setSoftInputMode((softInputMode and WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST.inv()) or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            }
            m_webView!!.visibility = if (duration > 0.0f) View.VISIBLE else View.INVISIBLE
            m_webViewContainer!!.visibility = if (duration > 0.0f) View.VISIBLE else View.INVISIBLE

            val params = m_webViewContainer!!.layoutParams
            // Without margin params the position can't be set, so only visibility changes.
            if (params !is ViewGroup.MarginLayoutParams) {
                return@runOnUiThread
            }

            val mainView = GameApp.getInstance()!!.getView()!!
            val scaleX = mainView.scaleX
            val scaleY = mainView.scaleY
            // The activity rotates to portrait, so axes swap. Example: with scale 2, show(100, 50,
            // 800, 400) gives width 200, height 400, left 25, top 50.
            if (m_forcePortrait && m_wasLandscape) {
                GameApp.getInstance()!!.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT

                // Hide game view
                val stage = GameApp.getInstance()!!.window.findViewById<View>(R.id.stage)
                if (stage != null) {
                    stage.visibility = View.INVISIBLE
                }

                m_webView!!.systemUiVisibility = (
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                                // Hide the nav bar and status bar
                                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                                View.SYSTEM_UI_FLAG_FULLSCREEN or
                                // Keep the app content behind the bars
                                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                params.width = (height / scaleY).toInt()
                params.height = (width / scaleX).toInt()
                params.leftMargin = (y / scaleY).toInt()
                params.topMargin = (x / scaleX).toInt()
            } else {
                // Example: with scale 2, show(100, 50, 800, 400) gives left 50, top 25, width 400,
                // height 200.
                params.width = (width / scaleX).toInt()
                params.height = (height / scaleY).toInt()
                params.leftMargin = (x / scaleX).toInt()
                params.topMargin = (y / scaleY).toInt()
            }
            // Kept so render-process recovery can restore the same placement.
            m_lastLayoutParams = params
            m_webViewContainer!!.layoutParams = params
        }
    }

    /**
     * Leaves the container's visibility alone and only hides the WebView itself. It drops the
     * keyboard and focus, reapplies system UI at once and again after 2000 ms, then restores the
     * saved soft input mode.
     */
    fun hide() {
        val app = GameApp.getInstance()!!
        // UI work must be done on the main thread
        app.runOnUiThread {
            val webView = m_webView!!
            webView.alpha = 0.0f
            webView.visibility = View.INVISIBLE
            val inputManager = app.getSystemService(ad.a(45)) as InputMethodManager?
            if (inputManager != null) {
                inputManager.hideSoftInputFromWindow(webView.windowToken, 0)
            }
            webView.clearFocus()
            app.setSystemUiVisibility()
            app.setSystemUiVisibilityDelayed(2000)
            setSoftInputMode(m_originalSoftInputMode)
        }
    }

    /**
     * Not posted to the UI thread; it is reached from `moveView` code already running there.
     * Unlike `hide`, it collapses both views to `GONE` and then hands `hideNative` to `runOnView`.
     */
    fun hideAfterAnimation() {
        m_webView!!.visibility = View.GONE
        m_webViewContainer!!.visibility = View.GONE
        setSoftInputMode(m_originalSoftInputMode)
        val app = GameApp.getInstance()!!
        app.runOnView { hideNative() }
    }

    /**
     * If the constructor throws, the failure is logged and `m_webView` stays null, so
     * `createWebView` stops early.
     */
    private fun tryToCreateWebView(): Boolean {
        try {
            m_webView = WebView(GameApp.getInstance()!!)
        } catch (e: Exception) {
            ContextUtils.e(ad.a(176), ad.a(177))
            m_webView = null
            return false
        }
        return true
    }

    private fun applyTextZoom(initialTextZoom: Int) {
        m_webView!!.settings.textZoom = initialTextZoom
    }

    /**
     * Called by `init` and again after a renderer crash. Each new WebView starts invisible and
     * transparent, with JavaScript and DOM storage on. It needs `m_webViewLayout` and
     * `m_titanWebChromeClient` to be set already.
     */
    fun createWebView() {
        if (!tryToCreateWebView()) return

        // Hide the webview initially
        m_webView!!.setVisibility(View.INVISIBLE)
        m_webView!!.setAlpha(0.0f)

        m_webView!!.setBackgroundColor(Color.TRANSPARENT)
        m_webView!!.settings.javaScriptEnabled = true
        m_webView!!.settings.domStorageEnabled = true
        val webViewClient = TitanWebViewClient(this)
        m_webView!!.webViewClient = webViewClient
        m_webView!!.setWebChromeClient(m_titanWebChromeClient)
        // Exposes this object to page script; `postMessage` with three arguments is its only
        // `@JavascriptInterface` method.
        m_webView!!.addJavascriptInterface(this, ad.a(175))

        m_webViewLayout!!.addView(m_webView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    fun decodeURL(s: String): String {
        try {
            return URLDecoder.decode(s, ad.a(178))
        } catch (e: UnsupportedEncodingException) {
            // A fixed fallback is returned instead of throwing.
            return ad.a(179)
        }
    }

    fun setAlpha(alpha: Float) {
        val app = GameApp.getInstance()!!
        app.runOnUiThread { m_webView!!.alpha = alpha }
    }

    fun isVisible(): Boolean {
        // Reads view state directly without posting, so it reflects the visibility last applied;
        // alpha is not considered.
        return m_webView!!.visibility == View.VISIBLE
    }

    fun eval(script: String) {
        val app = GameApp.getInstance()!!
        // The callback is null, so the script's result is discarded.
        app.runOnUiThread { m_webView!!.evaluateJavascript(script, null) }
    }

    fun loadURL(url: String) {
        val app = GameApp.getInstance()!!
        app.runOnUiThread {
            // Cancelled first, so only the newest load can time out.
            cancelTimeout()
            if (m_webView != null) {
                val timeoutMs = m_timeoutMs
                if (timeoutMs > 0) {
                    val timeoutRunnable = Runnable {
                        if (m_webView != null) {
                            m_webView!!.stopLoading()
                        }
                        // Example: with `m_timeoutMs` at 10000, if neither `onPageFinished` nor an
                        // error cancels this task within 10 s, loading stops and the `external`
                        // `onReceivedError` is called directly on the main thread.
                        onReceivedError(url, ad.a(19))
                    }
                    m_timeoutRunnable = timeoutRunnable
                    m_mainThreadHandler.postDelayed(
                        timeoutRunnable,
                        timeoutMs.toLong()
                    )
                }
                m_webView!!.loadUrl(url)
                m_lastLoadedUrl = url
            }
        }
    }

    /**
     * A view holds a single touch listener, so either branch also removes a swipe recognizer
     * installed by `addSwipeRightRecognizer`.
     */
    fun setIgnoreTouches(ignore: Boolean) {
        if (ignore) {
            val app = GameApp.getInstance()!!
            // Consume every touch
            app.runOnUiThread { m_webView!!.setOnTouchListener { _, _ -> true } }
        } else {
            // Posted the same way, so it can't overtake an earlier enable
            GameApp.getInstance()!!.runOnUiThread { m_webView!!.setOnTouchListener(null) }
        }
    }

    /**
     * Both `url` and `cookies` must be non-null. Both steps go through `runOnUiThread` in order,
     * so the cookies are set before `loadUrl` runs.
     */
    fun loadURL(url: String?, cookies: Array<String>?) {
        val app = GameApp.getInstance()!!
        app.runOnUiThread {
            val cookieManager = CookieManager.getInstance()
            for (cookie in cookies!!) {
                cookieManager.setCookie(url, cookie)
            }
        }
        loadURL(url!!)
    }

    fun loadHTML(html: String) {
        val app = GameApp.getInstance()!!
        app.runOnUiThread {
            // Not a data: URL, so '#', '%' and non-ASCII text reach the page as they are
            m_webView!!.loadDataWithBaseURL(null, html, ad.a(16), Charsets.UTF_8.name(), null)
        }
    }

    fun canGoBack(): Boolean {
        // Cached value from the last finished page, not a live history check.
        return sm_canGoBack
    }

    fun goBack() {
        val app = GameApp.getInstance()!!
        app.runOnUiThread { m_webView!!.goBack() }
    }

    fun reload() {
        val app = GameApp.getInstance()!!
        app.runOnUiThread { m_webView!!.reload() }
    }

    fun slideUp(view: View) {
        view.visibility = View.VISIBLE
    }

    /**
     * The name is stored first so pages loaded later receive it from `onPageStarted`; the script
     * below defines it in the current page. A duplicate name leaves the set unchanged but re-runs
     * the script.
     */
    fun registerBridgeFunction(name: String) {
        m_bridgeFunctions.add(name)
        val app = GameApp.getInstance()!!
        app.runOnUiThread {
            val script = ad.a(22) + name + ad.a(23) + ad.a(24) + name + ad.a(25) + ad.a(26)
            m_webView!!.evaluateJavascript(script, null)
        }
    }

    fun unregisterBridgeFunction(name: String) {
        // Removed from the set so future pages don't get it; the script below removes it from the
        // current page.
        m_bridgeFunctions.remove(name)
        val app = GameApp.getInstance()!!
        app.runOnUiThread {
            m_webView!!.evaluateJavascript(
                ad.a(17) + name + ad.a(18),
                null
            )
        }
    }

    fun registerBridgeData(name: String, data: String) {
        // `data` is inserted into the script text exactly as given.
        m_bridgeData[name] = data
        val app = GameApp.getInstance()!!
        app.runOnUiThread {
            m_webView!!.evaluateJavascript(
                ad.a(29) + name + ad.a(27) + data + ad.a(28), null
            )
        }
    }

    fun unregisterBridgeData(name: String) {
        m_bridgeData.remove(name)
        val app = GameApp.getInstance()!!
        app.runOnUiThread {
            m_webView!!.evaluateJavascript(
                ad.a(20) + name + ad.a(21), null
            )
        }
    }

    /**
     * Animates `m_webView` only, not the container. A view animation moves drawing, not the layout
     * position. In the forced-portrait-from-landscape case it skips the animation and only runs
     * the optional hide.
     */
    @Suppress("WeakerAccess")
    fun moveView(x0: Float, y0: Float, x1: Float, y1: Float, w: Float, h: Float, duration: Float, hideNativeAfterAnimation: Boolean) {
        val app = GameApp.getInstance()!!
        app.runOnUiThread {
            if (m_forcePortrait && m_wasLandscape) {
                if (hideNativeAfterAnimation) {
                    hideAfterAnimation()
                }
                return@runOnUiThread
            }
            val mainView = GameApp.getInstance()!!.getView()!!
            val scaleX = mainView.scaleX
            val scaleY = mainView.scaleY
            // Offsets are converted to pixels and truncated. Example: x0 = 101 at scale 2 gives
            // 50.5, then 50, then 50f.
            val animation: Animation = TranslateAnimation(
                (x0 / scaleX).toInt().toFloat(),
                (x1 / scaleX).toInt().toFloat(),
                (y0 / scaleY).toInt().toFloat(),
                (y1 / scaleY).toInt().toFloat())
            // Seconds to milliseconds; for example, 0.25 becomes 250.
            animation.duration = (duration * 1000.0f).toInt().toLong()
            // Keeps the view at its end offset after the animation finishes instead of snapping
            // back.
            animation.fillAfter = true
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(anim: Animation?) {}

                override fun onAnimationEnd(anim: Animation?) {
                    if (hideNativeAfterAnimation) {
                        hideAfterAnimation()
                    }
                }

                override fun onAnimationRepeat(anim: Animation?) {}
            })
            m_webView!!.startAnimation(animation)
        }
    }

    @Suppress("WeakerAccess")
    fun setTextZoom(initialTextZoom: Int) {
        val app = GameApp.getInstance()!!
        app.runOnUiThread {
            if (m_webView != null) {
                if (m_webView!!.settings != null) {
                    applyTextZoom(initialTextZoom)
                }
            }
        }
    }

    @Suppress("WeakerAccess")
    fun setTimeoutMs( ms: Int ) {
        // Read only when `loadURL` runs; an already scheduled timeout keeps its old delay.
        m_timeoutMs = ms
    }

    @Suppress("WeakerAccess")
    fun setTrackVisibleDisplayFrameEnabled( enabled: Boolean ) {
        // Read by the layout listener and by the next `show`; the soft input mode changes only on
        // that next `show`.
        m_trackVisibleDisplayFrame = enabled
    }

    @Suppress("WeakerAccess")
    fun setShowNavigationBar(show: Boolean) {
        val app = GameApp.getInstance()!!
        // Set on the calling thread before the view update is posted.
        m_showNavigationBar = show
        app.runOnUiThread {
            updateNavigationBarVisibility()
        }
    }

    /**
     * Touches views, so it must run on the UI thread. The back button shows only when the bar is
     * shown and the last finished page could go back. Does nothing before `init` has inflated the
     * bar.
     */
    fun updateNavigationBarVisibility() {
        val navigationBarView = m_navigationBarView ?: return
        navigationBarView.visibility = if (m_showNavigationBar) View.VISIBLE else View.GONE
        val backButton = m_navBackButton
        if (backButton != null) {
            backButton.visibility = if (m_showNavigationBar && sm_canGoBack) View.VISIBLE else View.GONE
        }
    }

    /**
     * Main-looper handler that owns the load timeout task.
     */
    val m_mainThreadHandler = Handler(Looper.getMainLooper())

    fun cancelTimeout() {
        if (m_timeoutRunnable != null) {
            m_mainThreadHandler.removeCallbacks(m_timeoutRunnable!!)
            m_timeoutRunnable = null
        }
    }

    inner class TitanWebViewClient(val m_titanWebView: TitanWebView) : WebViewClient() {

        override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)

            // A newly started page has none of the earlier injected script. Every function and
            // data entry is therefore written into one script, built under each collection's lock.
            val script = StringBuilder()
            synchronized(m_bridgeFunctions) {
                for (functionName in m_bridgeFunctions) {
                    script.append(functionName)
                    script.append(ad.a(37))
                    script.append(ad.a(38) + functionName + ad.a(39))
                    script.append(ad.a(40))
                }
            }

            synchronized(m_bridgeData) {
                for (data in m_bridgeData) {
                    script.append(data.key)
                    script.append(ad.a(41))
                    script.append(data.value)
                    script.append(ad.a(42))
                }
            }

            val finalScript = script.toString()
            val app = GameApp.getInstance()!!
            app.runOnUiThread {
                view.evaluateJavascript(finalScript, null)
            }

            val app2 = GameApp.getInstance()!!
            // The `external` callback goes through `runOnView`, as do the other page callbacks.
            app2.runOnView { m_titanWebView.onPageStarted(url) }
        }

        override fun onPageFinished(view: WebView, url: String?) {
            super.onPageFinished(view, url)
            cancelTimeout()
            // Cached here for `canGoBack` and the back button.
            sm_canGoBack = view.canGoBack()
            val app = GameApp.getInstance()!!
            app.runOnUiThread { updateNavigationBarVisibility() }
            app.runOnView { m_titanWebView.onPageFinished(url) }
        }

        /**
         * The timeout is cancelled even for errors the filter below drops. Errors are reported
         * only when the view's URL is null, equals a fixed value, or matches the failing URL.
         * Example: page A loads image B and B fails; A ≠ B, so the error is dropped.
         */
        fun onError(view: WebView, error: CharSequence?, failingUrl: String?) {
            cancelTimeout()
            val viewUrl = view.url
            if (viewUrl != null && viewUrl != ad.a(35) && viewUrl != failingUrl) {
                return
            }
            val app2 = GameApp.getInstance()!!
            // A null description is replaced by a fallback text.
            val err = error?.toString() ?: ad.a(36)
            app2.runOnView { m_titanWebView.onReceivedError(failingUrl, err) }
        }

        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            super.onReceivedError(view, request, error)
            val url = request.url.toString()
            onError(view, error.description, url)
        }

        override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
            // Reports HTTP error responses through the same filter, using the reason phrase as the
            // error text.
            super.onReceivedHttpError(view, request, errorResponse)
            val url = request.url.toString()
            onError(view, errorResponse.reasonPhrase, url)
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
            super.shouldOverrideUrlLoading(view, url)
            // The `external` answer decides: true cancels the navigation, false lets the WebView
            // load it.
            return m_titanWebView.shouldOverrideUrlLoading(url)
        }

        /**
         * Returning true tells WebView the app handled the crash, so the app process is kept.
         * Visibility and alpha are read from the dead view before it is replaced.
         */
        override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail): Boolean {
            cancelTimeout()
            val visibilityBeforeRemovingWebview = view.visibility
            val alphaBeforeRemovingWebview = view.alpha
            if (GameApp.getInstance() != null) {
                val app = GameApp.getInstance()!!
                app.runOnUiThread {
                    val url = m_lastLoadedUrl
                    m_webViewLayout!!.removeView(m_webView)
                    m_webView!!.destroy()
                    m_webView = null
                    // The new WebView starts invisible and transparent, which is why the saved
                    // visibility and alpha are applied at the end.
                    createWebView()

                    val lastLayoutParams = m_lastLayoutParams
                    if (lastLayoutParams != null) {
                        m_webViewContainer!!.layoutParams = lastLayoutParams
                    }

                    val currentUrl = m_lastLoadedUrl
                    if (currentUrl != null) {
                        // Bridge script returns with this load, because `onPageStarted` injects it
                        // again.
                        m_webView!!.loadUrl(currentUrl)
                    }

                    m_webView!!.visibility = visibilityBeforeRemovingWebview
                    m_webView!!.alpha = alphaBeforeRemovingWebview
                }
            }
            return true
        }
    }

    inner class TitanWebChromeClient(owner: TitanWebView) : WebChromeClient() {
        /**
         * `sm_videoView` is shared process-wide, so only one custom view can show at a time. A
         * second request is dismissed at once through its callback.
         */
        override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
            if (sm_videoView != null) {
                if (callback != null) {
                    callback.onCustomViewHidden()
                }
                return
            }
            sm_videoView = view
            // Recorded so the static `hideCustomView` can reach the client that showed the view.
            sm_videoViewOwner = this
            m_videoFrame!!.visibility = View.VISIBLE
            m_videoFrame!!.addView(view)
            m_videoCallback = callback
        }

        override fun onHideCustomView() {
            super.onHideCustomView()
            // Does nothing when no custom view is showing.
            val view = sm_videoView ?: return
            m_videoFrame!!.visibility = View.GONE
            view.visibility = View.GONE
            m_videoFrame!!.removeView(view)
            m_videoCallback!!.onCustomViewHidden()
            sm_videoView = null
            sm_videoViewOwner = null
        }

        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams
        ): Boolean {
            // The earlier request is answered with null so that page is not left waiting forever.
            m_filePathCallback?.onReceiveValue(null)
            m_filePathCallback = filePathCallback

            val intent = fileChooserParams.createIntent()
            try {
                GameApp.getInstance()!!.startActivityForResult(intent, FILE_CHOOSER_REQUEST_CODE)
                // Listen for the chooser result
                GameApp.getInstance()!!.addActivityResultListener(ActivityResultListener(this@TitanWebView))
                return true
            } catch (e: ActivityNotFoundException) {
                m_filePathCallback = null
                // Returning false tells WebView no chooser was shown.
                return false
            }
        }
    }

    // Hands the file chooser's result to the page once, then stops listening
    class ActivityResultListener(val m_titanWebView: TitanWebView) : GameApp.OnActivityResultListener {
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
            // Other request codes are ignored and the listener stays registered. `parseResult`
            // turns the activity result into the URI array handed to the page.
            if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
                m_titanWebView.m_filePathCallback?.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data))
                m_titanWebView.m_filePathCallback = null
                GameApp.getInstance()!!.removeActivityResultListener(this)
            }
        }
    }

    fun deleteCookies() {
        val app = GameApp.getInstance()!!
        app.runOnUiThread {
            // UI work must be done on the main thread
            val cookieManager = CookieManager.getInstance()
            cookieManager.removeAllCookies(null)
            cookieManager.flush()
            val app2 = GameApp.getInstance()!!
            // The deletion is reported only after `removeAllCookies` and `flush` have been
            // requested.
            app2.runOnView { onCookiesDeleted() }
        }
    }

    /**
     * Not posted to the UI thread, so callers must already be on it. It has an effect only when
     * the WebView's context is an `Activity`.
     */
    fun setSoftInputMode(mode: Int) {
        val activity = when (val ctx = m_webView!!.context) {
            is Activity -> ctx
            else -> null
        }
        if (activity != null) {
            activity.window.setSoftInputMode(mode)
        }
    }

    class GestureListener : GestureDetector.SimpleOnGestureListener() {
        var m_titanWebView: TitanWebView? = null
        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            // A right swipe needs more than 120 px of rightward travel and over 200 px/s
            // horizontal speed. Example: x moves 100 → 250 at 300 px/s, so it fires. Returning
            // false never consumes the fling.
            if (e1 != null && e2.x - e1.x > 120 && Math.abs(velocityX) > 200) { // Swiped Right
                val app = GameApp.getInstance()!!
                app.runOnView { m_titanWebView!!.onSwipeRight() }
            }
            return false
        }
    }

    fun addSwipeRightRecognizer() {
        val app = GameApp.getInstance()!!
        app.runOnUiThread {
            val listener = GestureListener()
            listener.m_titanWebView = this
            // Replaces any touch listener set earlier, including the one from `setIgnoreTouches`.
            m_webView!!.setOnTouchListener(TouchForwarder(GestureDetector(GameApp.getInstance()!!, listener), 0))
        }
    }

    @Suppress("WeakerAccess")
    external fun onPageFinished(url: String?)
    @Suppress("WeakerAccess")
    external fun onPageStarted(url: String?)
    @Suppress("WeakerAccess")
    external fun onReceivedError(errUrl: String?, err: String?)
    @Suppress("WeakerAccess")
    external fun onSwipeRight()
    @Suppress("WeakerAccess")
    external fun onCookiesDeleted()
    @Suppress("WeakerAccess")
    external fun shouldOverrideUrlLoading(url: String?): Boolean
    @Suppress("WeakerAccess")
    external fun onWebViewClosed()
    @Suppress("WeakerAccess")
    external fun hideNative()

    /**
     * Zeroed by `close` before the UI teardown runs.
     */
    var objPtr: Long = 0

    @Suppress("WeakerAccess")
    @JavascriptInterface
    fun postMessage( type: String, data: String, callback: String ) {
        val result = postMessage( type, data )
        val app = GameApp.getInstance()!!
        app.runOnUiThread {
            m_webView!!.evaluateJavascript(
                ad.a(32) + callback + ad.a(30) + result + ad.a(31) + callback + ad.a(33), null
            )
        }
    }

    @Suppress("WeakerAccess")
    external fun postMessage( type: String, data: String ): String

    companion object {
        /**
         * The same value starts the chooser and filters results in `ActivityResultListener`.
         */
        private const val FILE_CHOOSER_REQUEST_CODE = 41019

        @JvmField
        var sm_videoView: View? = null
        @JvmField
        var sm_videoViewOwner: TitanWebChromeClient? = null

        @JvmStatic
        fun hideCustomView() {
            // Does nothing when no custom view is showing.
            sm_videoViewOwner?.onHideCustomView()
        }

        @JvmStatic
        fun isInCustomView(): Boolean {
            return sm_videoView != null
        }

        @JvmStatic
        fun restoreOrientation() {
            GameApp.getInstance()!!.setRequestedOrientation(GameApp.getInstance()!!.requestedOrientation)

            // Show back game view
            val stage = GameApp.getInstance()!!.window.findViewById<View>(R.id.stage)
            if (stage != null) {
                stage.visibility = View.VISIBLE
            }
        }
    }
}
