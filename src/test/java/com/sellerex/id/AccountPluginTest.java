/*
 * Robolectric tests for FlutterPanel over an activity, the id plugin's channel and shared-data
 * content provider, and SocialPlugin's binding bookkeeping. Each test builds its own engine or
 * bindings. Channel calls go through call, which pumps the main looper until the reply arrives.
 * The tests then check replies and side effects: lifecycle messages, stored values and provider
 * rows. The provider tests register SharedDataContentProvider under AUTHORITY before the plugin or
 * resolver uses it.
 */
package com.sellerex.id;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.sellerex.id.scid_plugin.IdAccount;
import com.sellerex.id.scid_plugin.PlatformInterfacePlugin;
import com.sellerex.id.scid_plugin.SharedDataStorage;
import com.sellerex.id.scid_plugin.platform_interface.SharedDataContentProvider;
import com.sellerex.id.scid_plugin.platform_interface.SharedDataManager;
import com.sellerex.social.social_plugin.SocialPlugin;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodChannel;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import kotlinx.coroutines.Deferred;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import protection.StringTable;

/** The test sits in the Flutter engine's seat: it builds the bindings and sends the channel calls. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountPluginTest {
    /**
     * Authority used both when registering the provider and when building content URIs.
     * SharedDataManager only finds the inserted row if it queries this same authority.
     */
    private static final String AUTHORITY = "com.sellerex.brawlstars.id.shareddata";
    /**
     * Identity sentinel returned by call for notImplemented. With assertSame it cannot be confused
     * with a null success or any real reply.
     */
    private static final Object NOT_IMPLEMENTED = new Object();

    /**
     * Stands in for the host app: every touch the panel does not keep for Flutter ends up in
     * touches.
     */
    public static class HostActivity extends Activity {
        final List<MotionEvent> touches = new ArrayList<>();

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            // Stores a copy because the sender may recycle the dispatched event after dispatch
            // returns.
            touches.add(MotionEvent.obtain(event));
            return true;
        }
    }

    /** Sends a call the way Dart would and runs the main looper until the reply arrives. */
    private static Object call(DartExecutor messenger, String channel, String method, Object args) {
        // One-element arrays let the anonymous Result write back, since captured locals must be
        // effectively final.
        Object[] reply = new Object[1];
        boolean[] done = new boolean[1];
        new MethodChannel(messenger, channel).invokeMethod(method, args, new MethodChannel.Result() {
            @Override public void success(Object result) { reply[0] = result; done[0] = true; }
            // Errors become the string "error:" plus the code, so tests compare them like any
            // other reply.
            @Override public void error(String code, String message, Object details) { reply[0] = "error:" + code; done[0] = true; }
            @Override public void notImplemented() { reply[0] = NOT_IMPLEMENTED; done[0] = true; }
        });
        // Ten-second deadline in nanoseconds; a reply that never comes fails the assertion below
        // instead of hanging the test.
        long end = System.nanoTime() + 10_000_000_000L;
        while (!done[0] && System.nanoTime() < end) {
            // Runs the messages queued on the main looper, including a reply posted there. Without
            // this, done would never flip for replies delivered on the main thread.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue(method + " answered", done[0]);
        return reply[0];
    }

    /**
     * Reads alternating keys and values, for example map("a", 1, "b", null) gives {a=1, b=null}.
     * Null values are kept, and an odd argument count throws ArrayIndexOutOfBoundsException on the
     * last key.
     */
    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /**
     * A down event with zero down and event times and no meta state is enough for the panel's hit
     * test.
     */
    private static MotionEvent touch(float x, float y) {
        return MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0);
    }

    @Test
    public void panelCoversActivityRoutesTouchesPopsRouteAndIsRemoved() {
        // setup takes the activity through create, start and resume, so the panel has a window to
        // attach to.
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        FlutterEngine engine = new FlutterEngine(activity);
        List<String> dartSide = new ArrayList<>();
        // Lifecycle messages arrive as raw UTF-8 buffers; rewind makes decoding start at the first
        // byte.
        engine.getDartExecutor().setMessageHandler("flutter/lifecycle",
                (message, reply) -> { message.rewind(); dartSide.add(StandardCharsets.UTF_8.decode(message).toString()); });
        new MethodChannel(engine.getDartExecutor(), "flutter/navigation")
                .setMethodCallHandler((c, r) -> dartSide.add(c.method));

        FlutterPanel panel = new FlutterPanel(activity, engine, new FlutterSupport(engine));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(panel.isAttachedToWindow());
        // Attaching alone produces exactly one Dart-side entry, the resumed state, and no
        // navigation call yet.
        assertEquals(Collections.singletonList("AppLifecycleState.resumed"), dartSide);

        // Coordinates are fractions of the panel: the left half belongs to Flutter. So 0.25w lands
        // inside and is not forwarded, while 0.75w lands outside and reaches the activity.
        panel.setHitTestRect(0f, 0f, 0.5f, 1f);
        float w = panel.getWidth(), h = panel.getHeight();
        assertTrue(w > 0);
        panel.dispatchTouchEvent(touch(w * 0.25f, h / 2));
        assertTrue("inside the rect goes to Flutter", activity.touches.isEmpty());
        panel.dispatchTouchEvent(touch(w * 0.75f, h / 2));
        assertEquals(1, activity.touches.size());

        // Dart's SystemNavigator.pop is handled by the panel's delegate: the panel stays.
        call(engine.getDartExecutor(), "flutter/platform", "SystemNavigator.pop", null);
        assertTrue(panel.isAttachedToWindow());

        // Both down and up are sent, as a real Back press would send them, before popRoute is
        // expected on flutter/navigation.
        panel.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        panel.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals("popRoute", dartSide.get(dartSide.size() - 1));

        // Destroying detaches the panel and sends paused as the last lifecycle message.
        panel.destroy();
        assertFalse(panel.isAttachedToWindow());
        assertEquals("AppLifecycleState.paused", dartSide.get(dartSide.size() - 1));
    }

    @Test
    public void accountPluginAnswersItsChannel() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Registered before the plugin attaches, so whitelist and shared-account calls find a live
        // provider.
        Robolectric.setupContentProvider(SharedDataContentProvider.class, AUTHORITY);
        // getUiOrientation reads Activity.getDisplay, which needs a real activity context.
        System.setProperty("robolectric.createActivityContexts", "true");
        Activity activity;
        try {
            activity = Robolectric.buildActivity(Activity.class).setup().get();
        } finally {
            // Cleared in finally so later activities in the run are built without activity
            // contexts.
            System.clearProperty("robolectric.createActivityContexts");
        }
        // The device id reply is expected to be this ANDROID_ID value.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        DartExecutor dart = new DartExecutor();
        PlatformInterfacePlugin plugin = new PlatformInterfacePlugin();
        plugin.onAttachedToEngine(new FlutterPluginBinding(context, dart));
        plugin.onAttachedToActivity(() -> activity);
        String ch = "com.sellerex.id.ScidPlugin.platform_interface";
        String pkg = context.getPackageName();

        assertEquals("1.0.1", call(dart, ch, "getAppVersion", null));
        assertEquals(pkg, call(dart, ch, "getBundleIdentifier", null));
        assertEquals(context.getApplicationInfo().loadLabel(context.getPackageManager()).toString(),
                call(dart, ch, "getAppName", null));
        assertEquals("device-1", call(dart, ch, "getDeviceId", null));
        assertEquals(TimeZone.getDefault().getID(), call(dart, ch, "getTimeZone", null));
        // 1 is the orientation expected for a freshly set-up Robolectric activity.
        assertEquals(1, call(dart, ch, "getUiOrientation", null));

        // putString answers null on success, and getString with the same key then returns the
        // stored value.
        assertNull(call(dart, ch, "putString", map("key", "token", "value", "secret")));
        assertEquals("secret", call(dart, ch, "getString", "token"));

        // The whitelist maps packages to signatures and includes the app's own package. The shared
        // account keys list only com.other.game, so the caller's own package is left out.
        assertNull(call(dart, ch, "updateAndroidWhitelist", map(pkg, "AA:BB", "com.other.game", "CC:DD")));
        assertEquals(Collections.singletonList("com.other.game"), call(dart, ch, "getSharedAccountKeys", null));

        // Null fields are kept by map, so the round trip must hand them back as nulls for the
        // equality below to hold.
        Map<String, Object> account = map("scid", "id-1", "email", "a@b.c", "appAccount", null,
                "scidToken", "tok", "error", null, "rememberMe", true);
        assertNull(call(dart, ch, "setSharedAccounts", map("environment", "prod", "scidEnvironment", "prod",
                "accounts", Collections.singletonList(account))));
        assertEquals(Collections.singletonList(account), call(dart, ch, "getSharedAccounts",
                map("environment", "prod", "scidEnvironment", "prod", "key", pkg)));

        // Any method name the plugin does not know must answer notImplemented.
        assertSame(NOT_IMPLEMENTED, call(dart, ch, "noSuchMethod", null));
    }

    @Test
    public void sharedDataProviderStoresValidatesAndFeedsManager() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SharedDataContentProvider provider = Robolectric.setupContentProvider(SharedDataContentProvider.class, AUTHORITY);
        ContentResolver resolver = context.getContentResolver();
        String key = SharedDataStorage.Companion.getKeySharedAccounts("prod");
        Uri uri = Uri.parse("content://" + AUTHORITY + "/data/" + key + "?env=prod");
        String json = "[{\"scid\":\"id-1\",\"scidToken\":\"tok\",\"rememberMe\":false}]";

        assertNotNull(resolver.insert(uri, SharedDataContentProvider.Companion.getContentValuesForKeyValue(key, "old")));
        // update reports one changed row because insert already created the key.
        assertEquals(1, resolver.update(uri, SharedDataContentProvider.Companion.getContentValuesForKeyValue(key, json), null, null));
        try (Cursor c = resolver.query(uri, null, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals(1, c.getInt(c.getColumnIndex("success")));
            assertEquals(json, c.getString(c.getColumnIndex("shared_accounts_value")));
        }

        // getAccountsFromGame completes asynchronously and is polled up to 500 times 10 ms, about
        // 5 s. getCompleted throws if it is still pending.
        Deferred<List<IdAccount>> accounts = new SharedDataManager(context).getAccountsFromGame(context.getPackageName(), "prod");
        for (int i = 0; i < 500 && !accounts.isCompleted(); i++) {
            Thread.sleep(10);
        }
        // Fields missing from the JSON (email, appAccount, error) come back as null, and
        // rememberMe is false.
        assertEquals(Collections.singletonList(new IdAccount("id-1", null, null, "tok", null, false)), accounts.getCompleted());

        // A caller that is not on the whitelist gets an error row.
        shadowOf(provider).setCallingPackage("com.unlisted.app");
        try (Cursor c = resolver.query(uri, null, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals(0, c.getInt(c.getColumnIndex("success")));
            assertEquals("Package validation failed", c.getString(c.getColumnIndex("error")));
        }
        // A null calling package returns the provider to the case that passed validation above.
        shadowOf(provider).setCallingPackage(null);

        // After the delete, a query still returns a row, now carrying the "Empty Value" error.
        assertEquals(1, resolver.delete(uri, null, null));
        try (Cursor c = resolver.query(uri, null, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals("Empty Value", c.getString(c.getColumnIndex("error")));
        }
    }

    @Test
    public void socialPluginPassesBindingsToItsParts_channelMethodsHangOnHiddenStrings() {
        Context context = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DartExecutor dart = new DartExecutor();
        FlutterPluginBinding engineBinding = new FlutterPluginBinding(context, dart);
        ActivityPluginBinding activityBinding = () -> activity;
        SocialPlugin plugin = new SocialPlugin();

        plugin.onAttachedToEngine(engineBinding);
        plugin.onAttachedToActivity(activityBinding);
        // The same binding instances, not copies, must reach the mobile-scanner part.
        assertSame(engineBinding, plugin.getMobileScannerPlugin().getFlutterPluginBinding());
        assertSame(activityBinding, plugin.getMobileScannerPlugin().getActivityPluginBinding());
        assertSame(activity, plugin.getPlatformInterfacePlugin().getActivity());
        assertSame(context, plugin.getPlatformInterfacePlugin().getApplicationContext());
        // The channel and every method name are hidden strings: the call reaches the plugin on the
        // channel it registered, and a name that matches none of them is not implemented. What the
        // named methods answer hangs on the hidden strings.
        assertSame(NOT_IMPLEMENTED, call(dart, StringTable.get(283), "getDeviceModel", null));

        // Detaching from the activity clears activity references in both parts but keeps the parts
        // themselves.
        plugin.onDetachedFromActivity();
        assertNull(plugin.getPlatformInterfacePlugin().getActivity());
        assertNull(plugin.getMobileScannerPlugin().getActivityPluginBinding());
        // Detaching from the engine drops both parts, so their getters return null.
        plugin.onDetachedFromEngine(engineBinding);
        assertNull(plugin.getPlatformInterfacePlugin());
        assertNull(plugin.getMobileScannerPlugin());
    }
}
