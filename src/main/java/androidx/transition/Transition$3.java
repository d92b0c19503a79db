package androidx.transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.sellerex.titan.ScInfoBox$1;

/**
 * Shrinker-merged animator listener under a library name, created by the project's own code: 10
 * takes the info box away once its fade-out has ended.
 */
public class Transition$3 extends AnimatorListenerAdapter {
    public final Object this$0;
    public final int $r8$classId;

    public Transition$3(Object outer, int classId) {
        this.this$0 = outer;
        this.$r8$classId = classId;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (this.$r8$classId) {
            case 10:
                ((ScInfoBox$1) this.this$0).box.dismiss();
                return;
            default:
                return;
        }
    }
}
