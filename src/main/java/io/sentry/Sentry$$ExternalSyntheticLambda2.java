package io.sentry;

import android.view.View;
import android.view.ViewGroup;

import com.sellerex.titan.ScExternalWebView$ActivityResultListener;
import com.sellerex.titan.ScInfoBox;

/**
 * Shrinker-merged task under a library name, created by the project's own code: 4 tells the engine
 * that the custom tab was closed, 5 takes an info box off the screen.
 */
public final class Sentry$$ExternalSyntheticLambda2 implements Runnable {
    public final Object f$0;
    public final int $r8$classId;

    public Sentry$$ExternalSyntheticLambda2(Object target, int classId) {
        this.f$0 = target;
        this.$r8$classId = classId;
    }

    @Override
    public final void run() {
        switch (this.$r8$classId) {
            case 4:
                ((ScExternalWebView$ActivityResultListener) this.f$0).webView.onClosed();
                return;
            case 5: {
                View view = ((ScInfoBox) this.f$0).mInfoBoxView;
                if (view != null && view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                return;
            }
            default:
                return;
        }
    }
}
