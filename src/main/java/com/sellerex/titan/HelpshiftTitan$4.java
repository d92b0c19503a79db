/*
 * Opens a Helpshift screen when HelpshiftTitan runs this task through runOnView: id 0 shows a
 * conversation, and any other id shows the FAQs, each with a config map built beforehand by
 * createConfig. opened is set before the call so that HelpshiftTitan.onResume later requests a
 * fresh notification count, and any exception is logged rather than thrown.
 */
package com.sellerex.titan;

import protection.StringTable;

import com.helpshift.Helpshift;

import io.sentry.android.core.ContextUtils;

import java.util.HashMap;

public final class HelpshiftTitan$4 implements Runnable {
    public final int $r8$classId;
    public final HashMap val$config;

    public HelpshiftTitan$4(int classId, HashMap config) {
        $r8$classId = classId;
        val$config = config;
    }

    @Override
    public final void run() {
        switch ($r8$classId) {
            case 0:
                try {
                    HelpshiftTitan.opened = true;
                    Helpshift.showConversation(GameApp.getInstance(), val$config);
                } catch (Exception e) {
                    ContextUtils.e(StringTable.get(686), StringTable.get(687), e);
                }
                return;
            default:
                try {
                    HelpshiftTitan.opened = true;
                    Helpshift.showFAQs(GameApp.getInstance(), val$config);
                } catch (Exception e) {
                    ContextUtils.e(StringTable.get(684), StringTable.get(685), e);
                }
                return;
        }
    }
}
