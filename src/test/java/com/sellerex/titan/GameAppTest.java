package com.sellerex.titan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.backup.BackupManager;
import android.app.backup.SharedPreferencesBackupHelper;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.Display;
import android.view.View;

import amyspkup.ad;
import protection.StringTable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDisplayManager;
import org.robolectric.shadows.ShadowPausedMessageQueue;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * GameApp's jobs, with the test in the engine's seat. Under Robolectric the engine's libraries
 * count as loaded (System.loadLibrary does nothing here) and its functions answer empty values;
 * EngineShadow records the calls a test must see. The start stops where hidden strings are needed:
 * the secure stores' cipher set-up reads its IV and digest name from StringTable, so onCreate ends
 * there, before the game view, the purchase manager and the sign-in client exist.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GameAppTest.EngineShadow.class)
public class GameAppTest {
    @Implements(GameApp.class)
    public static class EngineShadow extends ShadowActivity {
        static final List<String> calls = new ArrayList<>();

        @Implementation
        protected static void nRunFromUiThread(long parameterAddress) {
            calls.add("run " + parameterAddress);
        }

        @Implementation
        protected static void handleDeeplinkURL(String url) {
            calls.add("url " + url);
        }
    }

    @After
    public void tearDown() {
        EngineShadow.calls.clear();
        TitanWebView.sm_videoView = null;
        VirtualKeyboardHandler.visible = false;
    }

    /** Creates the launcher activity; onCreate runs until the secure stores (hidden IV/digest). */
    private static GameApp create() {
        ActivityController<com.sellerex.brawlstars.GameApp> controller =
                Robolectric.buildActivity(com.sellerex.brawlstars.GameApp.class);
        assertThrows(ArrayIndexOutOfBoundsException.class, controller::create);
        return controller.get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void start_runsUntilTheSecureStoresNeedHiddenStrings() throws Exception {
        GameApp app = create();
        assertSame(app, GameApp.getInstance());
        assertNotNull(app.mainHandler);
        app.emulatorDetectorThread.join(5000);
        // Stopped at the stores: no stores, preferences, view or sign-in client yet.
        assertNull(app.securePreferencesOld);
        assertNull(app.preferencesTitan);
        assertNull(app.getView());
        assertNull(app.mGoogleServiceClient);
    }

    @Test
    public void secureStorage_needsTheStores_backupAgentBacksUpPreferenceFiles() {
        GameApp app = create();
        BackupManager backup = new BackupManager(app);
        // The stores are never made (hidden cipher IV and digest name): a write does nothing, and
        // asks for no backup; getKeyValue and the move between stores need them.
        app.storeKeyValue("key", "value");
        assertEquals(0, shadowOf(backup).getDataChangedCount());
        app.requestBackup();
        assertTrue(shadowOf(backup).isDataChanged());

        PreferencesBackupAgent agent = Robolectric.buildBackupAgent(PreferencesBackupAgent.class).create().get();
        Map<String, ?> helpers = ReflectionHelpers.getField(agent.getDispatcher(), "mHelpers");
        SharedPreferencesBackupHelper helper = (SharedPreferencesBackupHelper) helpers.get(ad.a(195));
        String[] files = ReflectionHelpers.getField(helper, "mPrefGroups");
        assertEquals(Arrays.asList(ad.a(193), ad.a(194)), Arrays.asList(files));
    }

    @Test
    public void deepLink_storesDecodedReferralData_badBase64StoresNothing() {
        GameApp app = create();
        SharedPreferences prefs = app.getSharedPreferences(StringTable.get(470), 0);
        String marker = StringTable.get(471) + StringTable.get(472);
        // No game view (the start stopped early), so onNewIntent leaves the link alone.
        app.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://game.example/" + marker + "cmVm")));
        assertTrue(EngineShadow.calls.isEmpty());

        // The code skips one separator character; the placeholder separator is longer, so its
        // tail "472" is decoded with the data: "472A" makes one whole Base64 group before "ref".
        String url = "https://game.example/" + marker + "A" + Base64.encodeToString("ref".getBytes(), Base64.NO_WRAP);
        app.handleDeepLink(url);
        assertEquals(Arrays.asList("url " + url), EngineShadow.calls);
        assertTrue(prefs.getString(StringTable.get(469), "").endsWith("ref"));

        prefs.edit().clear().commit();
        app.handleDeepLink("https://game.example/" + marker + "AB"); // "472AB": a broken last group
        assertFalse(prefs.contains(StringTable.get(469)));
    }

    @Test
    public void storePage_reportsResultOfRequest990001_secondRequestFailsAtOnce() {
        GameApp app = create();
        // A launch that fails answers false and leaves no listener for the next request's result.
        List<Boolean> failed = new ArrayList<>();
        shadowOf(app.getApplication()).checkActivities(true);
        app.showStorePage("com.example.other", "campaign", failed::add);
        shadowOf(app.getApplication()).checkActivities(false);
        assertEquals(Arrays.asList(false), failed);

        List<Boolean> results = new ArrayList<>();
        app.showStorePage("com.example.game", "campaign", results::add);
        app.showStorePage("com.example.game", "campaign", results::add);
        assertEquals(Arrays.asList(false), results);

        ShadowActivity.IntentForResult request = shadowOf(app).getNextStartedActivityForResult();
        assertEquals(990001, request.requestCode);
        assertTrue(request.intent.getData().toString().contains("com.example.game"));
        shadowOf(app).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertEquals(Arrays.asList(false, true), results);
        assertEquals(Arrays.asList(false), failed);
        assertFalse(app.storePageOpen.get());
    }

    @Test
    public void deviceHelpers_answerTheEngine() throws Exception {
        ShadowBuild.setFingerprint("generic/sdk_phone/emu:15");
        GameApp app = create();
        assertTrue(GameApp.isEmulator());

        ShadowDisplayManager.setSupportedModes(Display.DEFAULT_DISPLAY,
                new Display.Mode(1, 1080, 1920, 60f), new Display.Mode(2, 1080, 1920, 120f));
        assertEquals(2, GameApp.getDisplayModes().length);
        assertNotNull(GameApp.getCurrentDisplayMode());
        GameApp.setDisplayMode(2);
        GameApp.setDisplayMode(3); // not supported: ignored
        idle();
        assertEquals(2, app.getWindow().getAttributes().preferredDisplayModeId);

        GameApp.openNotificationSettings();
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(StringTable.get(448), settings.getAction());
        assertEquals(app.getPackageName(), settings.getStringExtra(StringTable.get(449)));

        // Vibrator, haptics (no game view yet) and audio are looked up by hidden service names.
        GameApp.vibrateDevice();
        GameApp.hapticFeedback(2);
        idle();
        shadowOf((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setIsMusicActive(true);
        assertFalse(GameApp.isPlayingUserMusic());

        // Resource, BuildConfig and feature lookups hang on hidden type, class and field names.
        assertEquals(StringTable.get(468), app.getStringResourceByName("app_name"));
        assertEquals(0, app.getIntegerResourceByName("missing"));
        assertNull(app.getBuildConfigFromGame("DEBUG"));
        assertFalse(GameApp.isFeatureEnabled("Milalor"));

        app.runInUiThreadFromCpp(42L);
        assertTrue(EngineShadow.calls.isEmpty());
        idle();
        assertEquals(Arrays.asList("run 42"), EngineShadow.calls);

        GameApp.reloadApp();
        assertTrue(app.isFinishing());
        assertSame(app.getIntent(), shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void lifecycle_routesResultsPermissionsBackAndKeyboardPacing() {
        GameApp app = create();
        List<Integer> seen = new ArrayList<>();
        GameApp.OnActivityResultListener listener = (requestCode, resultCode, data) -> seen.add(requestCode);
        app.addActivityResultListener(listener);
        app.onActivityResult(10000004, Activity.RESULT_OK, null);
        app.removeActivityResultListener(listener);
        app.onActivityResult(5, Activity.RESULT_OK, null);
        assertEquals(Arrays.asList(10000004), seen);

        app.addActivityEventListener((requestCode, permissions, grantResults) -> seen.add(requestCode));
        app.onRequestPermissionsResult(7, new String[]{"p"}, new int[]{0});
        assertEquals(Arrays.asList(10000004, 7), seen);

        // With a game view, Back would finish the activity; a web view's custom view takes it first.
        app.m_view = new GL2JNISurfaceView(app);
        TitanWebView.sm_videoView = new View(app);
        app.onBackPressed();
        assertFalse(app.isFinishing());

        idle();
        VirtualKeyboardHandler.visible = true;
        for (int frame = 0; frame < 5; frame++) {
            app.beforeLogicCallback();
        }
        // Frames 1 and 5 post the keyboard height measurement.
        assertEquals(2, ((ShadowPausedMessageQueue) shadowOf(Looper.getMainLooper().getQueue())).internalGetSize());
        assertEquals(1, app.keyboardUpdateCounter);
    }
}
