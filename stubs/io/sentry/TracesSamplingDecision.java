// Stand-in for the crash-reporting SDK's TracesSamplingDecision; the shrinker filed the consent
// SDK's banner view-data loader under this name: built with the SDK's eleven parts, it holds the
// view-data service made from the SDK (profileSampleRate).
package io.sentry;

import com.usercentrics.sdk.UsercentricsSDKImpl;
import com.usercentrics.sdk.v2.banner.service.BannerViewDataServiceImpl;

import java.util.Set;

public class TracesSamplingDecision {
    public final Object profileSampleRate;

    public TracesSamplingDecision(Object sdk, Object variant, Object controllerId, Object logger,
            Object settingsService, Object translationService, Object ccpa, Object settingsLegacy,
            Object tcfInstance, Object additionalConsentModeService, Object dispatcher) {
        this.profileSampleRate = new BannerViewDataServiceImpl((UsercentricsSDKImpl) sdk);
    }

    /** Component-container role; only dead code calls it. */
    public Set setOf(Object qualified) {
        return null;
    }
}
