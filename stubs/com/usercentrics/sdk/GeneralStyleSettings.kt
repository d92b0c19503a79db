// Stand-in for the consent SDK's GeneralStyleSettings.
package com.usercentrics.sdk

class GeneralStyleSettings
