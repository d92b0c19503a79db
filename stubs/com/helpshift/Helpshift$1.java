// Stand-in for the support-chat SDK's task of this name (shrinker-merged, picked by id): 2 reports
// the unread-message count of the HSContext it holds to the events listener, 7 hands the push
// data it holds (a map) to Helpshift.handlePush; 3 (the migration-failure log upload) is not done
// locally.
package com.helpshift;

import androidx.collection.SimpleArrayMap;

import com.helpshift.core.HSContext;

import java.util.HashMap;
import java.util.Map;

public final class Helpshift$1 implements Runnable {
    public final int $r8$classId;
    public final Object f$0;

    public Helpshift$1(Object target, int classId) {
        this.$r8$classId = classId;
        this.f$0 = target;
    }

    @Override
    public void run() {
        switch ($r8$classId) {
            case 2: {
                Map<String, Object> data = new HashMap<>();
                data.put(HelpshiftEvent.DATA_MESSAGE_COUNT, ((HSContext) f$0).unreadMessageCount.get());
                data.put(HelpshiftEvent.DATA_MESSAGE_COUNT_FROM_CACHE, false);
                Helpshift.notifyEvent(HelpshiftEvent.RECEIVED_UNREAD_MESSAGE_COUNT, data);
                return;
            }
            case 7: {
                Map<String, String> push = new HashMap<>();
                SimpleArrayMap<String, String> data = (SimpleArrayMap<String, String>) f$0;
                for (int i = 0; i < data.size(); i++) {
                    push.put(data.keyAt(i), data.valueAt(i));
                }
                Helpshift.handlePush(push);
                return;
            }
            default:
                return;
        }
    }
}
