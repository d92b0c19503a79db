// Stand-in for the consent SDK's AdditionalConsentModeServiceImpl (not used by the local SDK).
package com.usercentrics.sdk.acm.service

class AdditionalConsentModeServiceImpl
