// Stand-in for the consent SDK's UsercentricsOptions: the settings the SDK is started with.
package com.usercentrics.sdk

import com.usercentrics.sdk.models.common.UsercentricsLoggerLevel

class UsercentricsOptions(
    var settingsId: String,
    var defaultLanguage: String,
    var version: String,
    var timeoutMillis: Long,
    var loggerLevel: UsercentricsLoggerLevel,
    var ruleSetId: String,
    var consentMediation: Boolean,
    var networkMode: Any?,
    var initTimeoutMillis: Long
)
