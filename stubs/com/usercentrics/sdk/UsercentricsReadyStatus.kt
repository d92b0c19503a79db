// Stand-in for the consent SDK's UsercentricsReadyStatus: what isReady answers.
package com.usercentrics.sdk

class UsercentricsReadyStatus(
    val shouldCollectConsent: Boolean,
    val consents: List<UsercentricsServiceConsent>
)
