// Stand-in for the consent SDK's FirstLayerStyleSettings.
package com.usercentrics.sdk

class FirstLayerStyleSettings(buttonLayout: ButtonLayout?)
