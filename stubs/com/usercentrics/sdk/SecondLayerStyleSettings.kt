// Stand-in for the consent SDK's SecondLayerStyleSettings.
package com.usercentrics.sdk

class SecondLayerStyleSettings(buttonLayout: ButtonLayout?)
