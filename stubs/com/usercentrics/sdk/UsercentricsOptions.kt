// Stand-in for the consent SDK's UsercentricsOptions: the settings the SDK is started with.
package com.usercentrics.sdk

import com.usercentrics.sdk.models.common.UsercentricsLoggerLevel

class UsercentricsOptions(
    settingsId: String,
    defaultLanguage: String,
    version: String,
    var timeoutMillis: Long,
    val loggerLevel: UsercentricsLoggerLevel,
    var ruleSetId: String,
    var consentMediation: Boolean,
    networkMode: Any?,
    var initTimeoutMillis: Long
)
