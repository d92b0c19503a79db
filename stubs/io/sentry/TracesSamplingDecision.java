// Stand-in for the crash-reporting SDK's TracesSamplingDecision; the shrinker filed the consent
// SDK's banner view-data loader under this name: it holds the eleven values it is built with and
// the view-data service made from the SDK (profileSampleRate).
package io.sentry;

import com.usercentrics.sdk.UsercentricsSDKImpl;
import com.usercentrics.sdk.v2.banner.service.BannerViewDataServiceImpl;

import java.util.Set;

public class TracesSamplingDecision {
    public final Object sdk;
    public final Object variant;
    public final Object controllerId;
    public final Object logger;
    public final Object settingsService;
    public final Object translationService;
    public final Object ccpa;
    public final Object settingsLegacy;
    public final Object tcfInstance;
    public final Object additionalConsentModeService;
    public final Object dispatcher;
    public final Object profileSampleRate;

    public TracesSamplingDecision(Object sdk, Object variant, Object controllerId, Object logger,
            Object settingsService, Object translationService, Object ccpa, Object settingsLegacy,
            Object tcfInstance, Object additionalConsentModeService, Object dispatcher) {
        this.sdk = sdk;
        this.variant = variant;
        this.controllerId = controllerId;
        this.logger = logger;
        this.settingsService = settingsService;
        this.translationService = translationService;
        this.ccpa = ccpa;
        this.settingsLegacy = settingsLegacy;
        this.tcfInstance = tcfInstance;
        this.additionalConsentModeService = additionalConsentModeService;
        this.dispatcher = dispatcher;
        this.profileSampleRate = new BannerViewDataServiceImpl((UsercentricsSDKImpl) sdk);
    }

    /** Component-container role; only dead code calls it. */
    public Set setOf(Object qualified) {
        return null;
    }
}
