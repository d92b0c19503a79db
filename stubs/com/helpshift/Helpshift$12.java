// Stand-in for the support-chat SDK's task of this name (picked by id): 0 logs in the user whose
// details map it holds, 22 registers the push token it holds, 29 opens the single FAQ it names
// with the config it holds over the game activity.
package com.helpshift;

import android.app.Activity;

import com.helpshift.core.HSContext;

import java.util.Map;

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
            case 29: {
                Activity activity = HSContext.instance == null ? null : HSContext.instance.currentActivity();
                if (activity != null) {
                    Helpshift.showSingleFAQ(activity, (String) f$0, (Map) f$1);
                }
                return;
            }
            default:
                return;
        }
    }
}
