// Stand-in for the support-chat SDK's task of this name (id 0 leaves a breadcrumb, id 1 sets the
// SDK language): the local SDK sends neither anywhere, so the task does nothing.
package com.helpshift;

import com.helpshift.core.HSContext;

public final class Helpshift$10 implements Runnable {
    public Helpshift$10(HSContext context, String value, int classId) {
    }

    @Override
    public void run() {
    }
}
