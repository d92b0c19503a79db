/*
 * Runs one string-based task chosen by $r8$classId. Ids 0, 1 and 2 come from HelpshiftTitan's push
 * token, breadcrumb and language setters; they forward the text to Helpshift through runSerial
 * once the install check passes, and log any exception. Id 3 puts the text into the keyboard
 * dialog's edit text or keeps it for later, and any other id reports it to VirtualKeyboardHandler.
 */
package com.sellerex.titan;

import protection.StringTable;

import android.text.Editable;

import com.helpshift.Helpshift$10;
import com.helpshift.Helpshift$12;
import com.helpshift.core.HSContext;
import com.helpshift.util.Utils;

import io.sentry.SentryUUID;
import io.sentry.android.core.ContextUtils;

public final class HelpshiftTitan$3 implements Runnable {
    public final int $r8$classId;
    public final String val$text;

    public HelpshiftTitan$3(String text, int classId) {
        $r8$classId = classId;
        val$text = text;
    }

    @Override
    public final void run() {
        switch ($r8$classId) {
            case 0:
                try {
                    String token = val$text;
                    if (HSContext.verifyInstall()) {
                        // Only whether the token is empty is logged, never the token itself.
                        SentryUUID.d(StringTable.get(696), new StringBuilder(StringTable.get(697)).append(Utils.isEmpty(token)).toString(), null);
                        HSContext instance = HSContext.instance;
                        instance.hsThreadingService.runSerial(new Helpshift$12(22, instance, val$text));
                    }
                } catch (Exception e) {
                    ContextUtils.e(StringTable.get(698), StringTable.get(699), e);
                }
                return;
            case 1:
                try {
                    String breadcrumb = val$text;
                    if (HSContext.verifyInstall()) {
                        // The breadcrumb is logged even when empty, but only a non-empty one is
                        // passed on to Helpshift.
                        SentryUUID.d(StringTable.get(692), new StringBuilder(StringTable.get(693)).append(breadcrumb).toString(), null);
                        if (!Utils.isEmpty(breadcrumb)) {
                            HSContext instance = HSContext.instance;
                            instance.hsThreadingService.runSerial(new Helpshift$10(instance, val$text, 0));
                        }
                    }
                } catch (Exception e) {
                    ContextUtils.e(StringTable.get(694), StringTable.get(695), e);
                }
                return;
            case 2:
                try {
                    String language = val$text;
                    if (HSContext.verifyInstall()) {
                        SentryUUID.d(StringTable.get(688), new StringBuilder(StringTable.get(689)).append(language).toString(), null);
                        HSContext instance = HSContext.instance;
                        instance.hsThreadingService.runSerial(new Helpshift$10(instance, val$text, 1));
                    }
                } catch (Exception e) {
                    ContextUtils.e(StringTable.get(690), StringTable.get(691), e);
                }
                return;
            case 3:
                {
                    KeyboardDialog dialog = KeyboardDialog.instance;
                    String text = val$text;
                    // The pending-text path below is also taken when a dialog exists but has no
                    // edit text yet.
                    if (dialog != null) {
                        TitanEditText editText = dialog.mEditText;
                        if (editText != null) {
                            // The flag is true only while the replace runs, so it marks just this
                            // replacement; the replace spans 0 to length, so the old text is
                            // overwritten rather than appended to.
                            editText.setTextCalledFromCpp = true;
                            Editable editableText = editText.getEditableText();
                            editableText.replace(0, editableText.length(), text);
                            editText.setTextCalledFromCpp = false;
                            return;
                        }
                    }
                    // no dialog yet: keep the text until one is shown
                    KeyboardDialog.sm_pendingText = text;
                    return;
                }
            default:
                VirtualKeyboardHandler.inputTextChanged(val$text);
                return;
        }
    }
}
