// Stand-in for the consent SDK's UsercentricsConsentUserResponse: the answer given in the banner.
package com.usercentrics.sdk

class UsercentricsConsentUserResponse(val consents: List<UsercentricsServiceConsent>)
