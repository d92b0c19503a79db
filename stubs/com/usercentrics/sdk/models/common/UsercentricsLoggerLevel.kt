// Stand-in for the consent SDK's UsercentricsLoggerLevel.
package com.usercentrics.sdk.models.common

enum class UsercentricsLoggerLevel { NONE }
