package com.usercentrics.sdk;

/** Stand-in for the consent SDK's analytics event type of this name. */
public enum UsercentricsAnalyticsEventType {
    CMP_SHOWN
}
