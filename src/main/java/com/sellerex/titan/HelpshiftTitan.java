/*
 * Exposes static entry points that configure and open Helpshift support screens, keeping the
 * settings in static fields. Calls that reach Helpshift are posted as small tasks to GameApp's
 * runOnUiThread or runOnView, while the setters only change fields. start() must run first: it
 * fills dataTypeMapping and sets installCalled, without which requestNotificationCount does
 * nothing. Each show method snapshots the fields through createConfig, and onResume asks for a new
 * notification count after a screen was opened.
 */
package com.sellerex.titan;

import protection.ClassInit;
import protection.StringTable;

import android.content.Context;
import android.content.Intent;

import com.helpshift.Helpshift;
import com.helpshift.Helpshift$12;
import com.helpshift.Helpshift$16;

import io.sentry.android.core.ContextUtils;

import java.util.HashMap;

public class HelpshiftTitan {
    static {
        ClassInit.init(HelpshiftTitan.class, 1);
    }

    public static final int ORIENTATION_LANDSCAPE = 0;
    public static final int ORIENTATION_PORTRAIT = 0;
    public static final int ORIENTATION_UNSPECIFIED = 0;

    /**
     * Set by the first start() that finds a GameApp; later calls to start return early, and
     * requestNotificationCount does nothing until it is set.
     */
    public static boolean installCalled = false;
    public static boolean isVisible = false;
    /**
     * Defaults to 2; createConfig maps each value from 0 to 3 to a contact-us entry and adds
     * nothing for any other value.
     */
    public static int mContactUsMode = 2;
    /**
     * Set by HelpshiftTitan$4 when a screen opens and cleared by onResume.
     */
    public static boolean opened;
    public static String mInitialUserMessage = null;
    /**
     * Declared volatile so getNotificationCount reads the latest write made on any thread.
     */
    public static volatile int cachedNotificationCount = 0;
    public static boolean enableFullPrivacy;

    /**
     * Maps a caller's data type name to the value stored with each custom issue field; it is
     * filled in start().
     */
    public static final HashMap dataTypeMapping = new HashMap();
    public static final HashMap config = new HashMap();
    public static final HashMap customMetadata = new HashMap();
    public static final HashMap customIssueFields = new HashMap();
    public static final HashMap internalCustomIssueFields = new HashMap();
    public static String[] customTags = new String[]{};
    public static String[] withTagsMatching = new String[]{};

    /**
     * Leaves internalCustomIssueFields, enableFullPrivacy and mContactUsMode untouched.
     */
    public static void clearMetadata() {
        HelpshiftTitan.config.clear();
        HelpshiftTitan.customMetadata.clear();
        HelpshiftTitan.customTags = new String[]{};
        HelpshiftTitan.withTagsMatching = new String[]{};
        HelpshiftTitan.customIssueFields.clear();
        HelpshiftTitan.mInitialUserMessage = null;
    }

    public static boolean isVisible() {
        return HelpshiftTitan.isVisible;
    }

    public static int getNotificationCount() {
        return HelpshiftTitan.cachedNotificationCount;
    }

    public static void setSDKLanguage(final String language) {
        GameApp.getInstance().runOnUiThread(new HelpshiftTitan$3(language, 2));
    }

    public static void setEnableFullPrivacy(boolean enable) {
        HelpshiftTitan.enableFullPrivacy = enable;
    }

    public static void handlePushNotification(final String optionId) {
    }

    public static void handlePushInternal(final Context context, Intent intent) {
        String key = StringTable.get(879);
        try {
            HashMap map = new HashMap();
            // A missing extras Bundle, or any other failure, is swallowed, and the count refresh
            // below is then skipped as well.
            map.put(key, intent.getExtras().getString(key));
            Helpshift.handlePush(map);
            requestNotificationCount();
        } catch (Exception ex) {
        }
    }

    public static void leaveBreadcrumb(String breadcrumb) {
        GameApp.getInstance().runOnUiThread(new HelpshiftTitan$3(breadcrumb, 1));
    }

    public static void setPushNotificationToken(String token) {
        GameApp.getInstance().runOnUiThread(new HelpshiftTitan$3(token, 0));
    }

    public static void start(final String apiKey, final String domain, final String appId, final int language) {
        // The mapping is rebuilt on every call, before the checks that may return early.
        HelpshiftTitan.dataTypeMapping.clear();
        HelpshiftTitan.dataTypeMapping.put(StringTable.get(886), StringTable.get(887));
        HelpshiftTitan.dataTypeMapping.put(StringTable.get(888), StringTable.get(889));
        HelpshiftTitan.dataTypeMapping.put(StringTable.get(890), StringTable.get(891));
        HelpshiftTitan.dataTypeMapping.put(StringTable.get(892), StringTable.get(893));
        HelpshiftTitan.dataTypeMapping.put(StringTable.get(894), StringTable.get(895));
        HelpshiftTitan.dataTypeMapping.put(StringTable.get(896), StringTable.get(897));
        // Without a GameApp instance the call only warns and leaves installCalled false, so a
        // later start can still install.
        if (GameApp.getInstance() == null) {
            ContextUtils.w(StringTable.get(898), StringTable.get(899));
            return;
        }

        if (HelpshiftTitan.installCalled) {
            return;
        }

        // installCalled is set before the install task is posted, so a second start returns even
        // if the first task has not run yet.
        HelpshiftTitan.installCalled = true;
        GameApp.getInstance().runOnUiThread(new GameApp$8(
                appId,
                language,
                1,
                domain));
    }

    public static void login(final String userIdentifier, final String name, final String email, final String authToken) {
        // Runs case 0 of HelpshiftTitan$2 on the UI thread, with each value landing in the field
        // of the same name.
        GameApp.getInstance().runOnUiThread(new HelpshiftTitan$2(name, userIdentifier, email, authToken, 0));
    }

    public static void showFAQ() {
        // The config is built on the calling thread, so settings changed afterwards do not affect
        // this screen.
        HashMap map = createConfig();
        GameApp.getInstance().runOnView(new HelpshiftTitan$4(1, map));
    }

    public static void showSingleFAQ(String faqId) {
        HashMap map = createConfig();
        GameApp.getInstance().runOnView(new Helpshift$12(29, faqId, map));
    }

    public static void showFAQSection(String section) {
        HashMap map = createConfig();
        GameApp.getInstance().runOnView(new Helpshift$16(26, section, map));
    }

    public static void showConversation() {
        HashMap map = createConfig();
        GameApp.getInstance().runOnView(new HelpshiftTitan$4(0, map));
    }

    public static void setMetadataCallback() {
    }

    public static void setWithTagsMatching(String tags) {
        // The separator from the table is used as a regex by String.split; an empty input gives a
        // one-element array holding an empty string.
        HelpshiftTitan.withTagsMatching = tags.split(StringTable.get(885));
    }

    public static void setMetadataTags(String tags) {
        // Split the same way, so an empty input still yields one empty tag, which createConfig
        // passes on because the array is non-empty.
        HelpshiftTitan.customTags = tags.split(StringTable.get(884));
    }

    public static void setMetadata(String key, String value) {
        HelpshiftTitan.customMetadata.put(key, value);
    }

    public static void setInitialUserMessage(String initialUserMessage) {
        HelpshiftTitan.mInitialUserMessage = initialUserMessage;
    }

    public static void setContactUsMode(int mode) {
        HelpshiftTitan.mContactUsMode = mode;
    }

    public static void enableChat() {
    }

    public static void setCustomIssueField(String key, String dataType, String value) {
        HashMap hashMap = new HashMap();
        // A dataType missing from dataTypeMapping, or any dataType before start(), stores a null
        // type; a repeated key replaces the earlier entry.
        hashMap.put(StringTable.get(880), HelpshiftTitan.dataTypeMapping.get(dataType));
        hashMap.put(StringTable.get(881), value);
        HelpshiftTitan.customIssueFields.put(key, hashMap);
    }

    public static void setInternalCustomIssueField(String key, String dataType, String value) {
        HashMap hashMap = new HashMap();
        hashMap.put(StringTable.get(882), HelpshiftTitan.dataTypeMapping.get(dataType));
        hashMap.put(StringTable.get(883), value);
        // Kept apart from customIssueFields, so clearMetadata does not remove it.
        HelpshiftTitan.internalCustomIssueFields.put(key, hashMap);
    }

    public static void onResume() {
        if (HelpshiftTitan.opened) {
            HelpshiftTitan.opened = false;
            // Refreshes the count only once per opened screen, because the flag is cleared first.
            requestNotificationCount();
        }
    }

    public static void requestNotificationCount() {
        if (!HelpshiftTitan.installCalled) {
            return;
        }
        // Posted to the UI thread as a TitanEditText$1 task with id 5.
        GameApp.getInstance().runOnUiThread(new TitanEditText$1(5));
    }

    /**
     * Builds a new map for every view. config and customMetadata are copied shallowly, so later
     * changes don't reach a view that is already on its way. Optional entries are added only when
     * they are non-empty or non-null.
     */
    public static HashMap createConfig() {
        HashMap map = new HashMap(HelpshiftTitan.config);

        if (enableFullPrivacy) {
            // The privacy entry is added only when enabled; false adds nothing.
            map.put(StringTable.get(869), true);
        }
        if (HelpshiftTitan.customMetadata.size() > 0) {
            map.put(StringTable.get(870), new HashMap(HelpshiftTitan.customMetadata));
        }
        if (HelpshiftTitan.customTags.length > 0) {
            // The array goes in as is, and the setters replace customTags rather than changing its
            // contents.
            map.put(StringTable.get(871), HelpshiftTitan.customTags);
        }
        HashMap issueFields = new HashMap();
        issueFields.putAll(HelpshiftTitan.customIssueFields);
        // Internal fields are added second, so they win on a shared key: a key set in both maps
        // ends up with the internal value.
        issueFields.putAll(HelpshiftTitan.internalCustomIssueFields);
        if (issueFields.size() > 0) {
            map.put(StringTable.get(872), issueFields);
        }
        if (HelpshiftTitan.mInitialUserMessage != null) {
            map.put(StringTable.get(873), HelpshiftTitan.mInitialUserMessage);
        }

        // Each mode from 0 to 3 sets the same key to a different table value; with no match, the
        // key is absent.
        switch (mContactUsMode) {
            case 0:
                map.put(StringTable.get(874), StringTable.get(878));
                break;
            case 1:
                map.put(StringTable.get(874), StringTable.get(877));
                break;
            case 2:
                map.put(StringTable.get(874), StringTable.get(876));
                break;
            case 3:
                map.put(StringTable.get(874), StringTable.get(875));
                break;
        }

        return map;
    }
}
