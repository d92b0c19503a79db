// Stand-in for the consent SDK's banner callback of this name (shrinker-merged): id 0 shows the
// first layer (a plain dialog with accept-all and deny-all) for the banner and SDK it holds and
// hands the answer, or null when it is cancelled, to the banner's callback; id 1 passes the built
// view data on to the id-0 callback it holds.
package com.usercentrics.sdk;

import android.app.Activity;
import android.app.AlertDialog;

import io.sentry.SentryExecutorService;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UsercentricsBanner$doShowFirstLayer$1 implements Function1<Object, Unit> {
    public final Object L$0;
    public final Object L$1;
    public final Object L$2;
    public final int label;

    public UsercentricsBanner$doShowFirstLayer$1(Object l0, Object l1, Object l2, int label) {
        this.L$0 = l0;
        this.L$1 = l1;
        this.L$2 = l2;
        this.label = label;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Unit invoke(Object viewData) {
        if (label == 1) {
            ((Function1<Object, Unit>) L$2).invoke(viewData);
            return Unit.INSTANCE;
        }
        final SentryExecutorService banner = (SentryExecutorService) L$1;
        final UsercentricsSDKImpl sdk = (UsercentricsSDKImpl) L$2;
        Activity activity = (Activity) ((WeakReference<?>) banner.options).get();
        if (activity == null || activity.isFinishing()) {
            banner.dummyRunnable.invoke(null);
            return Unit.INSTANCE;
        }
        new AlertDialog.Builder(activity)
                .setTitle("Privacy settings")
                .setPositiveButton("Accept all", (dialog, which) -> banner.dummyRunnable.invoke(sdk.saveDecision(true)))
                .setNegativeButton("Deny all", (dialog, which) -> banner.dummyRunnable.invoke(sdk.saveDecision(false)))
                .setOnCancelListener(dialog -> banner.dummyRunnable.invoke(null))
                .show();
        return Unit.INSTANCE;
    }
}
