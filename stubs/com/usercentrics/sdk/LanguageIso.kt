package com.usercentrics.sdk

/** Stand-in for the consent SDK's top-level separator of language and country in an ISO code. */
val platformLanguageIsoSeparator = Regex("[-_]")
