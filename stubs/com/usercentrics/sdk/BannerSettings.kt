// Stand-in for the consent SDK's BannerSettings.
package com.usercentrics.sdk

class BannerSettings(
    val generalStyleSettings: GeneralStyleSettings?,
    val firstLayerStyleSettings: FirstLayerStyleSettings?,
    val secondLayerStyleSettings: SecondLayerStyleSettings?
)
