/*
 * Tests the game's in-app web view, on-screen keyboard dialog, info box and custom tab under
 * Robolectric, with the test making the calls the engine would make. The shadow classes replace
 * each engine-bound method so that, instead of reaching native code, it appends a line such as
 * "started <url>" or "text hi" to one shared list, which the tests then check. setUp clears that
 * list and the keyboard's static state before every test, then builds the activity and installs
 * the game view by hand. Tests call idle() after each action whose effect is posted to the main
 * looper, and only then inspect the list or the views.
 */
package com.sellerex.titan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.customtabs.ICustomTabsCallback;
import android.support.customtabs.ICustomTabsService;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * In-game web view, keyboard, info box and custom tab. The test sits in the engine's
 * seat: it makes the engine's calls, and the shadows below record what reached the engine.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {UiTest.WebEngine.class, UiTest.KeyboardEngine.class, UiTest.TabEngine.class,
        UiTest.ChooserResult.class})
public class UiTest {
    // Shared log of engine calls in arrival order. It is static because the shadows are created by
    // Robolectric and hold no reference to the test. setUp clears it, and the custom-tab test
    // compares it as an exact list, so order and repeated entries matter.
    static final List<String> engine = new ArrayList<>();

    // Logs page start, page finish, close and hideNative. postMessage logs its type and data and
    // always returns the fixed reply "answer", which the bridge test then looks for in the script
    // run in the page.
    @Implements(TitanWebView.class)
    public static class WebEngine {
        @Implementation protected void onPageStarted(String url) { engine.add("started " + url); }
        @Implementation protected void onPageFinished(String url) { engine.add("finished " + url); }
        @Implementation protected void onWebViewClosed() { engine.add("closed"); }
        @Implementation protected void hideNative() { engine.add("hideNative"); }
        @Implementation protected String postMessage(String type, String data) {
            engine.add("message " + type + " " + data);
            return "answer";
        }
    }

    // getFontPath turns any name into "/fonts/<name>.ttf", for example "x" into "/fonts/x.ttf".
    // The other two methods log typed text and OK presses.
    @Implements(VirtualKeyboardHandler.class)
    public static class KeyboardEngine {
        @Implementation protected static String getFontPath(String name) { return "/fonts/" + name + ".ttf"; }
        @Implementation protected static void inputTextChanged(String text) { engine.add("text " + text); }
        @Implementation protected static void inputOkPressed() { engine.add("ok"); }
    }

    // Custom-tab lines carry a "tab " prefix, so they cannot be mistaken for the web view's
    // "finished" or "closed" entries.
    @Implements(ScExternalWebView.class)
    public static class TabEngine {
        @Implementation protected void onPageFinished(String url) { engine.add("tab finished " + url); }
        @Implementation protected void onPageFailed(String url) { engine.add("tab failed " + url); }
        @Implementation protected void onClosed() { engine.add("tab closed"); }
    }

    /** Robolectric has no WebView provider; this stands in for its parsing of a picker result. */
    @Implements(WebChromeClient.FileChooserParams.class)
    public static class ChooserResult {
        @Implementation
        protected static Uri[] parseResult(int resultCode, Intent data) {
            return resultCode == Activity.RESULT_OK && data != null && data.getData() != null
                    ? new Uri[] {data.getData()} : null;
        }
    }

    private GameApp activity;

    @Before
    public void setUp() {
        // Static keyboard state outlives a single test, so it is reset here. Each test then starts
        // with no dialog, pending filters or handler reference left from an earlier test.
        engine.clear();
        KeyboardDialog.instance = null;
        KeyboardDialog.sm_pendingFilters = null;
        VirtualKeyboardHandler.sm_keyboardDialog = null;
        ActivityController<com.sellerex.brawlstars.GameApp> controller =
                Robolectric.buildActivity(com.sellerex.brawlstars.GameApp.class);
        // onCreate stops at the secure stores (hidden cipher IV), before the game view exists.
        // As host, the test puts the game view in place the way onCreate does, so calls posted
        // to the engine's thread (runOnView) run.
        assertThrows(ArrayIndexOutOfBoundsException.class, controller::create);
        activity = controller.get();
        activity.m_view = new GL2JNISurfaceView(activity);
        activity.setContentView(activity.getView());
        // visible() attaches the window so the installed views can report as shown and receive
        // layout.
        controller.visible();
        idle();
    }

    // Runs the work waiting on the main looper. Anything the code under test posts there,
    // including engine callbacks, becomes observable only after this call.
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private TitanWebView openWebView() {
        TitanWebView web = new TitanWebView();
        // idle() follows init so anything init posts has run before the caller inspects the web
        // view.
        web.init(false, false);
        idle();
        return web;
    }

    @Test
    public void webViewShowsPagesAndClosesFromItsNavBar() {
        TitanWebView web = openWebView();
        web.setShowNavigationBar(true);
        // The asserts below tie the third argument to the container width (300) and the second to
        // its top margin (20), with a scale of 1f.
        web.show(10, 20, 300, 400, 1f);
        ViewGroup container = web.getM_webViewContainer();
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(300, params.width);
        assertEquals(20, params.topMargin);

        web.loadURL("https://example.org/");
        ShadowWebView page = shadowOf(web.getM_webView());
        assertEquals("https://example.org/", page.getLastLoadedUrl());
        // Robolectric's web view loads nothing, so the test fires the client's page callbacks
        // itself. Without these calls no "started" or "finished" line would appear.
        page.getWebViewClient().onPageStarted(web.getM_webView(), "https://example.org/", null);
        page.getWebViewClient().onPageFinished(web.getM_webView(), "https://example.org/");
        idle();
        assertTrue(engine.contains("started https://example.org/"));
        assertTrue(engine.contains("finished https://example.org/"));
        View back = web.getM_navigationBarView().findViewById(R.id.titan_webview_nav_back);
        // With one page and no history, the back arrow stays GONE and canGoBack is false.
        assertEquals(View.GONE, back.getVisibility());
        assertFalse(web.canGoBack());
        // A second page has one behind it: the engine hears so and the back arrow shows.
        // Robolectric's web view keeps a history only when told.
        web.loadURL("https://example.org/next");
        page.pushEntryToHistory("https://example.org/");
        page.pushEntryToHistory("https://example.org/next");
        page.getWebViewClient().onPageFinished(web.getM_webView(), "https://example.org/next");
        idle();
        assertTrue(web.canGoBack());
        assertEquals(View.VISIBLE, back.getVisibility());
        // The markup arrives in loadDataWithBaseURL unchanged, including the percent sign, hash
        // and non-ASCII character, with no escaping applied.
        web.loadHTML("<p>50% off #1 caf\u00e9</p>");
        assertEquals("<p>50% off #1 caf\u00e9</p>", page.getLastLoadDataWithBaseURL().data);

        // The close button's click reaches the engine as both hideNative and closed. The
        // container's GONE state is checked only after close() and idle.
        web.getM_navigationBarView().findViewById(R.id.titan_webview_nav_close).performClick();
        assertTrue(engine.contains("hideNative"));
        assertTrue(engine.contains("closed"));
        web.close();
        idle();
        assertEquals(View.GONE, container.getVisibility());
        // close() also clears the web view's cache.
        assertTrue(page.wasClearCacheCalled());
    }

    @Test
    public void bridgeRunsTheEnginesAnswerInThePage() {
        TitanWebView web = openWebView();
        ShadowWebView page = shadowOf(web.getM_webView());
        // Registering a bridge function injects script that names it into the page.
        web.registerBridgeFunction("buy");
        assertTrue(page.getLastEvaluatedJavascript().contains("buy"));

        // The third argument is a callback id. After idle, the last evaluated script carries both
        // that id and the engine's reply.
        web.postMessage("buy", "{}", "cb7");
        idle();
        assertTrue(engine.contains("message buy {}"));
        String script = page.getLastEvaluatedJavascript();
        assertTrue(script.contains("cb7") && script.contains("answer"));
    }

    @Test
    public void fileChooserResultReachesThePage() {
        TitanWebView web = openWebView();
        WebView view = web.getM_webView();
        List<Uri[]> picked = new ArrayList<>();
        ValueCallback<Uri[]> callback = picked::add;
        // A minimal FileChooserParams whose createIntent asks for any content type. Its other
        // getters return empty or null.
        WebChromeClient.FileChooserParams params = new WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[0]; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("*/*"); }
        };
        // A true return means the chooser kept the callback and will answer it later.
        assertTrue(shadowOf(view).getWebChromeClient().onShowFileChooser(view, callback, params));

        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(41019, request.requestCode);
        Uri file = Uri.parse("content://files/1");
        // Delivering RESULT_OK with a data Uri answers that request. The callback gets exactly one
        // array holding the picked Uri, and afterwards the web view no longer holds the callback.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(file));
        assertEquals(1, picked.size());
        assertArrayEquals(new Uri[] {file}, picked.get(0));
        assertNull(web.getM_filePathCallback());
    }

    /** StringTable 356 hides the input method service's name, so showKeyboard stops right after show(). */
    private KeyboardDialog openKeyboard(boolean nativeInput) {
        // assertThrows lets the expected stop pass. The dialog that was opened is then read back
        // from the handler's static field after idle.
        assertThrows(NullPointerException.class, () -> VirtualKeyboardHandler.showKeyboard(nativeInput, "Title"));
        idle();
        return VirtualKeyboardHandler.sm_keyboardDialog;
    }

    @Test
    public void keyboardSendsTypedTextAndOk_hideStopsAtHiddenServiceName() {
        KeyboardDialog dialog = openKeyboard(true);
        assertTrue(dialog.isShowing());
        // The dialog swaps the edit text's typeface away from the one it saved as
        // mOriginalTypeFace.
        assertNotSame(dialog.mOriginalTypeFace, dialog.mEditText.getTypeface());

        // Text typed into the editable reaches the engine as "text hi" once idle has run.
        dialog.mEditText.getText().append("hi");
        idle();
        assertTrue(engine.contains("text hi"));
        dialog.mSendButton.performClick();
        idle();
        assertTrue(engine.contains("ok"));

        // Hiding needs the input method service under hidden name 357: the handler lets the
        // dialog go but cannot dismiss it.
        VirtualKeyboardHandler.hideKeyboard();
        // Both static fields are already cleared by the point where hiding stops.
        assertNull(VirtualKeyboardHandler.sm_keyboardDialog);
        assertFalse(VirtualKeyboardHandler.visible);
    }

    @Test
    public void engineTextStopsAtHiddenCharset_lengthCutsAtGraphemes_asciiOnly() {
        KeyboardDialog dialog = openKeyboard(false);
        // The charset name is hidden (StringTable 55): the text is dropped and logged, not echoed.
        VirtualKeyboardHandler.setText("abc".getBytes(StandardCharsets.UTF_8));
        idle();
        assertEquals("", dialog.mEditText.getText().toString());
        assertFalse(engine.contains("text abc"));

        // Limit 2 with second argument 1: appending a, e with a combining acute, then b keeps only
        // "a". a is 1 char, and adding the accented e (2 chars) would reach 3, so the cut falls
        // before it rather than inside it.
        VirtualKeyboardHandler.setMaxTextLength(2, 1);
        dialog.mEditText.getText().append("ae\u0301b");
        assertEquals("a", dialog.mEditText.getText().toString());

        // With limit 5 and second argument 0, "a" plus "bcdefg" is cut to five characters,
        // "abcde".
        VirtualKeyboardHandler.setMaxTextLength(5, 0);
        dialog.mEditText.getText().append("bcdefg");
        assertEquals("abcde", dialog.mEditText.getText().toString());
        dialog.mEditText.getText().clear();
        dialog.mEditText.getText().append("\u00e9");
        // A non-ASCII insert is replaced whole by hidden string 358.
        assertEquals(protection.StringTable.get(358), dialog.mEditText.getText().toString());
    }

    @Test
    public void infoBoxShowsAndGoesByButtonTimeOrSwipe() {
        List<View> clicks = new ArrayList<>();
        // "Saved" becomes the text and "OK" the button label. The 1000 matches the wait that the
        // timed box below goes through.
        ScInfoBox box = ScInfoBox.make("Saved", 1000, "OK", clicks::add);
        box.show();
        View view = box.mInfoBoxView;
        assertTrue(view.getParent() != null);
        assertEquals("Saved", ((TextView) view.findViewById(R.id.infoBoxText)).getText().toString());
        Button button = view.findViewById(R.id.infoBoxButton);
        assertEquals("OK", button.getText().toString());
        // A click calls the listener once and removes the card from its parent at once, with no
        // idle needed.
        button.performClick();
        assertEquals(1, clicks.size());
        assertNull(view.getParent());

        ScInfoBox timed = ScInfoBox.make("Later", 1000, "", clicks::add);
        long shown = SystemClock.uptimeMillis();
        timed.show();
        assertTrue(timed.mInfoBoxView.getParent() != null);
        idle(); // runs the fade-in, the 1000 ms wait and the 300 ms fade-out
        assertNull(timed.mInfoBoxView.getParent());
        // The clock must have moved at least 1000 + 300 ms, so both the wait and the fade-out ran
        // rather than being skipped.
        assertTrue(SystemClock.uptimeMillis() - shown >= 1300);

        // Idling would also run the fade-out, so the swipe test lays the box out by hand.
        ScInfoBox swiped = ScInfoBox.make("Swipe me", 60000, "", clicks::add);
        swiped.show();
        View card = swiped.mInfoBoxView;
        ViewGroup base = (ViewGroup) card.getParent();
        // Measures and lays out the parent at its current size, so the card gets a width and a
        // position the touch events can hit.
        base.measure(View.MeasureSpec.makeMeasureSpec(base.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(base.getHeight(), View.MeasureSpec.EXACTLY));
        base.layout(base.getLeft(), base.getTop(), base.getRight(), base.getBottom());
        assertTrue(card.getWidth() > 0);
        float x = card.getLeft() + 5, y = card.getTop() + 5;
        long t = SystemClock.uptimeMillis();
        base.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves of a tenth of the card width each, 10 ms apart, drag it one full width to the
        // right. While the finger is down, the card only follows (translationX > 0) and stays
        // attached.
        for (int i = 1; i <= 10; i++) {
            base.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x + i * card.getWidth() / 10f, y, 0));
        }
        assertTrue(card.getParent() != null && card.getTranslationX() > 0);
        // Lifting a full width away after 120 ms counts as a dismissing swipe and removes the
        // card.
        base.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x + card.getWidth(), y, 0));
        assertNull(card.getParent());
    }

    /** The browser's custom-tabs service, as a bound in-process binder. */
    static class Browser extends ICustomTabsService.Stub {
        /**
         * Holds the callback the client registers in newSession. The test calls it directly to
         * raise navigation events.
         */
        ICustomTabsCallback session;
        @Override public boolean warmup(long flags) { return true; }
        @Override public boolean newSession(ICustomTabsCallback callback) { session = callback; return true; }
    }

    @Test
    public void customTabLoadsReportsOnceClosesAndTimesOut() {
        ComponentName service = new ComponentName("org.example.browser", "org.example.browser.Tabs");
        // A service answering the custom-tabs connection action lets CustomTabsClient find a
        // browser. bindService then hands back the in-process Browser binder.
        shadowOf(activity.getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(activity.getPackageManager()).addIntentFilterForService(service,
                new IntentFilter(CustomTabsClient.ACTION_CUSTOM_TABS_CONNECTION));
        Browser browser = new Browser();
        shadowOf(activity.getApplication()).setComponentNameAndServiceForBindService(service, browser);

        ScExternalWebView tab = new ScExternalWebView();
        tab.init();
        idle();
        tab.loadURL("https://example.org/a");
        idle();
        ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(41036, opened.requestCode);
        // The tab opens as an ACTION_VIEW activity for the URL, started for a result so that its
        // return can be treated as closing.
        assertEquals(Intent.ACTION_VIEW, opened.intent.getAction());
        assertEquals("https://example.org/a", opened.intent.getDataString());
        assertTrue(tab.isVisible());

        // Navigation events 2, 2, 3 are finished, finished, failed. The exact-list check below
        // shows the repeated finish is reported only once.
        browser.session.onNavigationEvent(2, new Bundle());
        browser.session.onNavigationEvent(2, new Bundle());
        browser.session.onNavigationEvent(3, new Bundle());
        idle();
        assertEquals(List.of("tab finished https://example.org/a", "tab failed https://example.org/a"), engine);

        // A cancelled result from the tab's activity is taken as the tab closing, which also
        // clears isVisible.
        shadowOf(activity).receiveResult(opened.intent, Activity.RESULT_CANCELED, null);
        idle();
        assertTrue(engine.contains("tab closed"));
        assertFalse(tab.isVisible());

        engine.clear();
        // With a 1000 ms timeout and no navigation event, 1100 ms of looper time is enough for the
        // load to be reported as failed, with nothing else logged.
        tab.setTimeout(1000);
        tab.loadURL("https://example.org/b");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(List.of("tab failed https://example.org/b"), engine);
    }
}
