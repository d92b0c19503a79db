// Stand-in for the consent SDK's BannerViewDataServiceImpl: builds what the banner shows (the
// services with their current consents).
package com.usercentrics.sdk.v2.banner.service

import com.usercentrics.sdk.UsercentricsSDKImpl

class BannerViewDataServiceImpl(private val sdk: UsercentricsSDKImpl) {
    fun buildViewData(callback: (Any?) -> Unit) {
        callback(sdk.readyStatus().consents)
    }
}
