/*
 * Exercises three SDK wrappers from the engine's side: HelpshiftTitan for support chat,
 * UsercentricsSDK for consent, and SentryTitan together with the Sentry set-up done at application
 * start. ConsentEngine turns each consent callback into a string in engine, a synchronized list
 * that waitFor polls while results arrive. setUp empties that list and resets the support chat
 * statics and HSContext.instance. It seeds the consent services with an accepted essential one and
 * an unaccepted analytics one, and builds a plain host activity. Work that completes later is
 * awaited with waitFor, which runs posted main-looper tasks between short sleeps.
 */
package com.sellerex.titan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;

import com.helpshift.core.HSContext;
import com.helpshift.util.Utils;
import com.sellerex.titan.usercentrics.UsercentricsInitializer;
import com.sellerex.titan.usercentrics.UsercentricsSDK;
import com.usercentrics.sdk.UsercentricsInternal;
import com.usercentrics.sdk.UsercentricsServiceConsent;

import io.sentry.Sentry;
import io.sentry.SentryEvent;
import io.sentry.SentryLevel;
import io.sentry.android.core.SentryAndroidOptions;
import io.sentry.android.core.performance.AppStartMetrics;
import io.sentry.android.core.performance.TimeSpan;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import protection.StringTable;

/**
 * Support chat, consent and crash reports. The test sits in the engine's seat; the
 * engine's consent callbacks are recorded by a shadow.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SdkTest.ConsentEngine.class)
public class SdkTest {
    static final List<String> engine = Collections.synchronizedList(new ArrayList<>());

    /** What reached the engine's consent entry points. */
    @Implements(UsercentricsSDK.class)
    public static class ConsentEngine {
        @Implementation
        protected void gotConsent(String json, boolean changed, boolean accepted) {
            // Keeps only changed, accepted and whether the JSON names analytics, in that order;
            // tests compare against strings such as gotConsent true true true.
            engine.add("gotConsent " + changed + " " + accepted + " " + json.contains("analytics"));
        }

        @Implementation
        protected void popupShowing() {
            engine.add("popupShowing");
        }

        @Implementation
        protected void popupClosed() {
            engine.add("popupClosed");
        }
    }

    private GameApp game;
    /** The activity the engine hands to the consent calls. */
    private Activity host;

    @Before
    public void setUp() {
        engine.clear();
        HelpshiftTitan.installCalled = false;
        HelpshiftTitan.cachedNotificationCount = 0;
        // Clearing the installed context lets the first start in each test install afresh.
        HSContext.instance = null;
        UsercentricsInternal.services.clear();
        UsercentricsInternal.services.add(new UsercentricsServiceConsent("essential", true, true, "1"));
        UsercentricsInternal.services.add(new UsercentricsServiceConsent("analytics", false, false, "1"));
        // setup() takes the host through create, start and resume, so consent dialogs can be shown
        // on it.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of 10 ms, each first running the main looper's queued tasks; if the
        // condition still fails afterwards the assertion below ends the test.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    private void startSupportChat() {
        // The game activity is built once per test, so a second start reuses it.
        if (game == null) {
            launchGame();
        }
        Resources res = game.getResources();
        // the same call PushMessageService makes
        HelpshiftTitan.start(res.getString(R.string.helpshift_apiKey), res.getString(R.string.helpshift_domain),
                res.getString(R.string.helpshift_appId), 0);
    }

    private void launchGame() {
        // onCreate stops at the secure stores (hidden cipher IV), before the game view exists; as
        // host the test puts the game view in place the way onCreate does, so runOnView runs.
        ActivityController<com.sellerex.brawlstars.GameApp> controller =
                Robolectric.buildActivity(com.sellerex.brawlstars.GameApp.class);
        // Creation is expected to throw; controller.get() still returns the half-made activity
        // used below.
        assertThrows(ArrayIndexOutOfBoundsException.class, controller::create);
        game = controller.get();
        game.m_view = new GL2JNISurfaceView(game);
        game.setContentView(game.m_view);
        // Made visible only after the game view is set as content.
        controller.visible();
    }

    /**
     * A second start must leave the same HSContext, so install happens once; platformId and domain
     * come from the resource strings passed to start.
     */
    @Test
    public void startInstallsOnceWithAppIdAndDomainFromResources() {
        startSupportChat();
        HSContext installed = HSContext.instance;
        assertEquals(game.getString(R.string.helpshift_appId), installed.platformId);
        assertEquals(game.getString(R.string.helpshift_domain), installed.domain);
        startSupportChat();
        assertSame(installed, HSContext.instance);
    }

    @Test
    public void loginThenShowConversationAndFaqOpenSupportScreenWithConfig() throws Exception {
        startSupportChat();
        HelpshiftTitan.login("user-1", "Player", "player@example.invalid", "auth");
        HelpshiftTitan.setMetadata("level", "12");
        HelpshiftTitan.showConversation();
        // Login and showing the conversation finish later, so the test waits until a user is
        // active and the chat reports itself visible.
        waitFor(() -> HSContext.instance.userManager.activeUser != null && HelpshiftTitan.isVisible());
        assertTrue(HSContext.instance.userManager.activeUser.containsValue("user-1"));
        Dialog screen = ShadowDialog.getLatestDialog();
        assertTrue(screen.isShowing());
        assertEquals("conversation", HSContext.instance.openScreen);
        // The metadata set before opening travels in the screen's config map under
        // StringTable.get(870).
        assertEquals("12", ((Map) HSContext.instance.openConfig.get(StringTable.get(870))).get("level"));
        screen.dismiss();
        // Dismissing the screen must turn visibility off before the FAQ is opened, so that the
        // second wait truly sees the FAQ screen appear.
        waitFor(() -> !HelpshiftTitan.isVisible());
        HelpshiftTitan.showFAQ();
        waitFor(HelpshiftTitan::isVisible);
        assertEquals("faqs", HSContext.instance.openScreen);
    }

    @Test
    public void supportPushRaisesNotificationCount() throws Exception {
        startSupportChat();
        // A push is recognised by the StringTable.get(879) extra; the count rises later, hence the
        // wait.
        Intent push = new Intent().putExtra(StringTable.get(879), "new message");
        HelpshiftTitan.handlePushInternal(game, push);
        waitFor(() -> HelpshiftTitan.getNotificationCount() == 1);
    }

    /**
     * Turns the IllegalStateException Utils.getInstance throws before start-up into null, so
     * callers can poll for it.
     */
    private static Object startedSdk() {
        try {
            return Utils.getInstance();
        } catch (IllegalStateException notYet) {
            return null;
        }
    }

    /** Does what androidx.startup does at app start, and waits until the SDK has initialised. */
    private UsercentricsSDK startConsent() throws InterruptedException {
        // An app without application meta-data: the rule-set id stays unset, and so it would with
        // some (its key is a hidden string).
        shadowOf(host.getPackageManager()).getInternalMutablePackageInfo(host.getPackageName()).applicationInfo.metaData = null;
        // An instance left by an earlier test may still exist, so waiting for a different non-null
        // one shows this create has finished initialising.
        Object previous = startedSdk();
        UsercentricsSDK sdk = new UsercentricsInitializer().create(host);
        waitFor(() -> startedSdk() != null && startedSdk() != previous);
        return sdk;
    }

    private AlertDialog showBanner(UsercentricsSDK sdk) throws InterruptedException {
        // Entries from this call start at index before, so the first one must be popupShowing.
        int before = engine.size();
        sdk.getConsentOrShowDialog(host, 1);
        waitFor(() -> engine.size() > before);
        assertEquals("popupShowing", engine.get(before));
        AlertDialog banner = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(banner.isShowing());
        return banner;
    }

    @Test
    public void firstConsentRequestShowsBannerAndReportsAnswer() throws Exception {
        UsercentricsSDK sdk = startConsent();
        // Accepting closes the popup, then reports consent with changed true and accepted true.
        showBanner(sdk).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("popupShowing", "popupClosed", "gotConsent true true true"), engine);
    }

    @Test
    public void laterConsentRequestAnswersWithoutBanner() throws Exception {
        UsercentricsSDK sdk = startConsent();
        AlertDialog banner = showBanner(sdk);
        // Declining stores an answer that the later request reuses.
        banner.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        engine.clear();
        // With an answer stored the engine gets gotConsent false false at once, and no new dialog
        // is shown, as the latest dialog is still the first banner.
        sdk.getConsentOrShowDialog(host, 2);
        waitFor(() -> !engine.isEmpty());
        assertEquals(Collections.singletonList("gotConsent false false true"), engine);
        assertSame(banner, ShadowDialog.getLatestDialog());
    }

    @Test
    public void resetClearsStoredAnswer() throws Exception {
        UsercentricsSDK sdk = startConsent();
        AlertDialog first = showBanner(sdk);
        first.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After reset, asking again shows popupShowing and a new dialog object, so the stored
        // answer is gone.
        sdk.reset();
        engine.clear();
        assertNotSame(first, showBanner(sdk));
    }

    @Test
    public void applicationStartInitialisesReportingAndRecordsStartSpan() {
        // Nothing is set up here: Sentry must already be running from the application start the
        // runner performs.
        assertTrue(Sentry.isEnabled());
        SentryAndroidOptions options = (SentryAndroidOptions) Sentry.getOptions();
        // Both callbacks are PurchaseManagerGoogle$$ExternalSyntheticLambda1 instances, told apart
        // by classId 18 and 19.
        assertEquals(18, ((PurchaseManagerGoogle$$ExternalSyntheticLambda1) options.getBeforeBreadcrumb()).classId);
        assertEquals(19, ((PurchaseManagerGoogle$$ExternalSyntheticLambda1) options.getBeforeSendTransaction()).classId);
        TimeSpan span = AppStartMetrics.getInstance().applicationOnCreate;
        assertTrue(span.startUptimeMs > 0 && span.stopUptimeMs >= span.startUptimeMs);
        assertTrue(span.description.startsWith(TitanApplication.class.getName()));
    }

    @Test
    public void eventsAreCapturedWithLevelMessageFingerprintAndAttachments() {
        List<SentryEvent> events = Sentry.getCapturedEvents();
        // getCapturedEvents gives the live list, so clearing it drops earlier events and the five
        // calls below land in it.
        events.clear();
        SentryTitan.addEventByParams("boom", 4, new String[] {"/data/log.txt"}, "fp", "IllegalState", "bad");
        SentryTitan.addExceptionByParams(new IllegalStateException("x"), null, "fp2");
        SentryTitan.addWarningEvent("tick");
        SentryTitan.addEventByParams("no exception", 2, null, null, null, null);
        SentryTitan.addEventByParams("no message", 2, null, null, "IllegalState", null);
        assertEquals(5, events.size());
        SentryEvent event = events.get(0);
        // Level 4 maps to ERROR; the message, fingerprint, exception type and value, and
        // attachment path come from the matching arguments.
        assertEquals(SentryLevel.ERROR, event.getLevel());
        assertEquals("boom", event.getMessage().getMessage());
        assertEquals(Collections.singletonList("fp"), event.getFingerprints());
        assertEquals("IllegalState", event.getExceptions().get(0).getType());
        assertEquals("bad", event.getExceptions().get(0).getValue());
        assertEquals("/data/log.txt", event.getAttachments().get(0).getPathname());
        assertEquals("x", events.get(1).getThrowable().getMessage());
        assertEquals(Collections.singletonList("fp2"), events.get(1).getFingerprints());
        assertEquals(SentryLevel.WARNING, events.get(2).getLevel());
        // addWarningEvent uses WARNING and prefixes the message with StringTable.get(268).
        assertEquals(StringTable.get(268) + "tick", events.get(2).getMessage().getFormatted());
        // Without an exception type no exception is attached; with a type but no message the
        // exception value is null.
        assertNull(events.get(3).getExceptions());
        assertNull(events.get(4).getExceptions().get(0).getValue());
    }
}
