package com.usercentrics.sdk.ui.components.cards

/** Stand-in for the consent SDK's text section presentation model of this name. */
class UCContentTextSectionPM(title: String? = null, description: String? = null)
