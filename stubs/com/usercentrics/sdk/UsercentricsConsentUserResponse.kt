// Stand-in for the consent SDK's UsercentricsConsentUserResponse: the answer given in the banner.
package com.usercentrics.sdk

class UsercentricsConsentUserResponse(
    val userInteraction: UsercentricsUserInteraction,
    val consents: List<UsercentricsServiceConsent>,
    val controllerId: String
) {
    enum class UsercentricsUserInteraction { ACCEPT_ALL, DENY_ALL }
}
