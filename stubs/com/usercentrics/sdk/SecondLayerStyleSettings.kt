// Stand-in for the consent SDK's SecondLayerStyleSettings.
package com.usercentrics.sdk

class SecondLayerStyleSettings(val buttonLayout: ButtonLayout?)
