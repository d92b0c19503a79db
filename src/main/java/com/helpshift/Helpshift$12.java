package com.helpshift;

import com.helpshift.core.HSContext;
import com.sellerex.titan.GameApp;

import java.util.Map;

/**
 * Shrinker-merged task under a library name, picked by id. Id 29 is the project's own:
 * HelpshiftTitan.showSingleFAQ posts it to the game view to open the FAQ it names, with the config
 * built for it, over the game activity. Ids 0 and 22 are the support-chat SDK's serial tasks that
 * log in the user whose details map they hold and register the push token they hold.
 */
public final class Helpshift$12 implements Runnable {
    public final int $r8$classId;
    public final Object f$0;
    public final Object f$1;

    public Helpshift$12(int classId, Object first, Object second) {
        this.$r8$classId = classId;
        this.f$0 = first;
        this.f$1 = second;
    }

    @Override
    public void run() {
        switch ($r8$classId) {
            case 0:
                ((HSContext) f$0).userManager.login((Map) f$1);
                return;
            case 22:
                ((HSContext) f$0).userManager.registerPushToken((String) f$1);
                return;
            case 29:
                Helpshift.showSingleFAQ(GameApp.getInstance(), (String) f$0, (Map) f$1);
                return;
            default:
                return;
        }
    }
}
