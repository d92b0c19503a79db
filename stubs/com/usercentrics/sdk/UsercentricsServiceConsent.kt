// Stand-in for the consent SDK's UsercentricsServiceConsent: one service's consent decision.
package com.usercentrics.sdk

class UsercentricsServiceConsent(
    val templateId: String,
    val status: Boolean,
    val isEssential: Boolean,
    val version: String
)
