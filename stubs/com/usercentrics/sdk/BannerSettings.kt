// Stand-in for the consent SDK's BannerSettings.
package com.usercentrics.sdk

class BannerSettings(
    generalStyleSettings: GeneralStyleSettings?,
    firstLayerStyleSettings: FirstLayerStyleSettings?,
    secondLayerStyleSettings: SecondLayerStyleSettings?
)
