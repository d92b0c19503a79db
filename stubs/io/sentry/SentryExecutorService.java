// Stand-in for the crash-reporting SDK's SentryExecutorService; the shrinker filed the consent
// SDK's first-layer banner under this name: its settings, its activity (a WeakReference) and the
// callback that receives the user's answer (null when the banner is closed without one).
package io.sentry;

import com.usercentrics.sdk.UsercentricsConsentUserResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SentryExecutorService {
    public Object executorService;
    public Object options;
    public Function1<UsercentricsConsentUserResponse, Unit> dummyRunnable;
}
