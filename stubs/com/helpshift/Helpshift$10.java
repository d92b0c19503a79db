// Stand-in for the support-chat SDK's task of this name: id 0 leaves a breadcrumb, id 1 sets the
// SDK language, both recorded in the HSContext it holds.
package com.helpshift;

import com.helpshift.core.HSContext;

public final class Helpshift$10 implements Runnable {
    public final HSContext f$0;
    public final String f$1;
    public final int $r8$classId;

    public Helpshift$10(HSContext context, String value, int classId) {
        this.f$0 = context;
        this.f$1 = value;
        this.$r8$classId = classId;
    }

    @Override
    public void run() {
        if ($r8$classId == 0) {
            f$0.breadcrumbs.add(f$1);
        } else {
            f$0.language = f$1;
        }
    }
}
