package com.usercentrics.sdk.analytics;

import com.usercentrics.sdk.UsercentricsAnalyticsEventType;

/** Stand-in for the consent SDK's analytics interface of this name. */
public interface UsercentricsAnalyticsManager {
    void track(UsercentricsAnalyticsEventType event);
}
