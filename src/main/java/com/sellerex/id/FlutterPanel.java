/*
 * Shows a Flutter view in its own full-screen application-panel window on top of an activity, and
 * swaps in a custom text input plugin. Touch, trackball and generic motion events inside a
 * normalized hit-test rectangle go to Flutter, and all others are forwarded to the activity. The
 * rectangle starts empty, so until setHitTestRect is called every pointer event goes to the
 * activity. A tracked Back or Escape release pops the Flutter route. Attaching to the window
 * reports a resume to FlutterSupport. Detaching, which destroy triggers, tears down the plugin and
 * the engine link and reports a pause.
 */
package com.sellerex.id;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.os.Build;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import io.flutter.embedding.android.FlutterSurfaceView;
import io.flutter.embedding.android.FlutterTextureView;
import io.flutter.embedding.android.FlutterView;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.editing.CustomTextInputPlugin;

import java.lang.reflect.Field;
import java.util.Locale;

@SuppressLint("ViewConstructor")
public class FlutterPanel extends FrameLayout {
    private static final String TAG = "FlutterPanel";
    /**
     * Matched as substrings of the lowercased Build.HARDWARE. Any match selects the TextureView
     * backend.
     */
    private static final String[] POWERVR_MTK_CHIPS = new String[] {"mt6739", "mt6761", "mt6762", "mt6765", "mt6779"};

    @NonNull private final Activity activity;
    @NonNull private final FlutterView view;
    @NonNull private final FlutterEngine engine;
    @NonNull private final FlutterPanelPlatformPlugin platformPlugin;
    @NonNull private final FlutterSupport flutterSupport;

    /**
     * Fractions of the panel's width and height. hitTestRect holds the same rectangle in pixels
     * and is recomputed from this on every resize and on every setHitTestRect call.
     */
    private final RectF hitTestRectNormalized = new RectF();
    private final RectF hitTestRect = new RectF();

    public FlutterPanel(
        @NonNull final Activity activity,
        @NonNull final FlutterEngine engine,
        @NonNull final FlutterSupport flutterSupport
    ) {
        super(activity);
        this.activity = activity;
        this.engine = engine;
        this.flutterSupport = flutterSupport;

        platformPlugin = new FlutterPanelPlatformPlugin(
                this, engine.getPlatformChannel(), () -> true);

        if (needsTextureView()) {
            view = new FlutterView(activity, new FlutterTextureView(activity));
        } else {
            // The true argument asks the surface to render transparently, which suits the
            // translucent window below.
            view = new FlutterView(activity, new FlutterSurfaceView(activity, true));
        }

        // Replace the view's text input plugin with the custom one.
        view.attachToFlutterEngine(engine);
        // The custom plugin is built on the engine's own channels and controllers, so it receives
        // the same text input traffic as the default one.
        CustomTextInputPlugin textInputPlugin = new CustomTextInputPlugin(
                view, engine.getTextInputChannel(), engine.getScribeChannel(),
                engine.getPlatformViewsController(), engine.getPlatformViewsController2());
        // The old plugin is detached before the new one is attached, so the platform views
        // controller only talks to the custom plugin.
        engine.getPlatformViewsController().detachTextInputPlugin();
        engine.getPlatformViewsController().attachTextInputPlugin(textInputPlugin);

        try {
            // The view keeps its plugin in a private field. Setting it by reflection makes the
            // view itself route input through the custom plugin too.
            Field textInputPluginField = view.getClass().getDeclaredField("textInputPlugin");
            textInputPluginField.setAccessible(true);
            textInputPluginField.set(view, textInputPlugin);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // Field missing or inaccessible: the view keeps its own plugin.
        }
        addView(view, generateLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)));

        // The window covers the screen, so pointer events land here first and the hit test decides
        // where they go. FLAG_NOT_TOUCH_MODAL still lets touches outside the window reach windows
        // behind it. TRANSLUCENT lets transparent Flutter areas show the activity.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.TYPE_APPLICATION_PANEL,
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR,
            PixelFormat.TRANSLUCENT
        );
        // When the keyboard opens, the panel shrinks, which triggers onSizeChanged and rescales
        // the hit rectangle.
        layoutParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
        layoutParams.gravity= Gravity.TOP | Gravity.START;

        // The cutout mode field exists only from API 28.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }

        WindowManager windowManager = activity.getWindowManager();
        // Adding the panel attaches it to a window, which runs onAttachedToWindow and reports the
        // resume.
        windowManager.addView(this, layoutParams);
        setSystemUiVisibility(view, activity);
    }

    /** The panel's own platform delegate: a system navigator pop is handled, the panel stays. */
    public static boolean handlePopSystemNavigator() {
        return true;
    }

    /**
     * Returns true on API 24 or lower, or when the hardware matches one of the listed chips.
     */
    private static boolean needsTextureView() {
        // Old Android versions and PowerVR MTK chips use the TextureView backend.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
            return true;
        }

        if (hasPowerVrMtkChip()) {
            return true;
        }

        return false;
    }

    private static boolean hasPowerVrMtkChip() {
        // Locale.ROOT keeps the lowercasing independent of the user's locale. For example, MT6765
        // becomes mt6765 and matches.
        String hardware = Build.HARDWARE.toLowerCase(Locale.ROOT);
        for (String chip : POWERVR_MTK_CHIPS) {
            if (hardware.contains(chip)) {
                return true;
            }
        }
        return false;
    }

    public static void setSystemUiVisibility(View view, Activity activity) {
        // The activity's current flags are ORed in, so the view lays out behind the system bars
        // without dropping flags the activity already set.
        int visibility = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        int windowFlags = activity.getWindow().getDecorView().getWindowSystemUiVisibility();
        view.setSystemUiVisibility(windowFlags | visibility);
    }

    public void destroy() {
        WindowManager windowManager = activity.getWindowManager();
        // The immediate removal runs onDetachedFromWindow, with its teardown and pause report,
        // before this method returns.
        windowManager.removeViewImmediate(this);
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        // Coordinates are local to the panel. Events missing the rectangle skip the Flutter view
        // and go straight to the activity.
        if (!hitTest(event)) {
            return activity.dispatchGenericMotionEvent(event);
        }
        return super.dispatchGenericMotionEvent(event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (super.dispatchKeyEvent(event)) {
            return true;
        }

        // If no child consumed the key, it goes to this view's own onKeyDown and onKeyUp. The key
        // dispatcher state is passed so that startTracking and isTracking work.
        return event.dispatch(this, getKeyDispatcherState(), this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (!hitTest(event)) {
            return activity.dispatchTouchEvent(event);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean dispatchTrackballEvent(MotionEvent event) {
        if (!hitTest(event)) {
            return activity.dispatchTrackballEvent(event);
        }
        return super.dispatchTrackballEvent(event);
    }

    private boolean hitTest(MotionEvent event) {
        return hitTestRect.contains(event.getX(), event.getY());
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Reports the resume only after the base class has attached the view.
        flutterSupport.onPanelResumed(activity);
    }

    public void onBackPressed() {
        // Asks Flutter to pop its current route. The panel window itself stays open.
        engine.getNavigationChannel().popRoute();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // The plugin and the engine link are released before FlutterSupport is told the panel
        // paused.
        platformPlugin.destroy();
        view.detachFromFlutterEngine();

        flutterSupport.onPanelPaused(activity);
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE) {
            // Consuming the down event and tracking it lets onKeyUp tell a full press apart from a
            // stray release.
            event.startTracking();
            return true;
        }

        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, @NonNull KeyEvent event) {
        // A release triggers back only if its down was tracked here and the press was not
        // canceled.
        if ((keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE)
                && event.isTracking()
                && !event.isCanceled()) {
            onBackPressed();
            return true;
        }

        return false;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // For example, a normalized rectangle of (0.5, 0, 1, 1) on a 1080×1920 panel gives (540,
        // 0, 1080, 1920).
        hitTestRect.left = hitTestRectNormalized.left * w;
        hitTestRect.top = hitTestRectNormalized.top * h;
        hitTestRect.right = hitTestRectNormalized.right * w;
        hitTestRect.bottom = hitTestRectNormalized.bottom * h;
    }

    public void setHitTestRect(float left, float top, float right, float bottom) {
        // The fractions are stored so that later resizes can rescale them. Before the first
        // layout, the width and height are 0, so the pixel rectangle stays empty until
        // onSizeChanged runs.
        hitTestRectNormalized.set(left, top, right, bottom);
        hitTestRect.left = hitTestRectNormalized.left * getWidth();
        hitTestRect.top = hitTestRectNormalized.top * getHeight();
        hitTestRect.right = hitTestRectNormalized.right * getWidth();
        hitTestRect.bottom = hitTestRectNormalized.bottom * getHeight();
    }
}
