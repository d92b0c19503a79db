package com.usercentrics.sdk.ui.components.cards

/** Stand-in for the consent SDK's text section presentation model of this name. */
class UCContentTextSectionPM(val title: String? = null, val description: String? = null)
