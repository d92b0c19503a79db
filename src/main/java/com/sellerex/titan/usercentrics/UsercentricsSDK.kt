package com.sellerex.titan.usercentrics

import protection.ClassInit

// Runs while this file's class is being initialized.
private val classInit = ClassInit.init(Class.forName("com.sellerex.titan.usercentrics.UsercentricsSDKKt"), 10)

/**
 * All four button layout constants are compile-time 0.
 */
const val BUTTON_LAYOUT_DEFAULT = 0
const val BUTTON_LAYOUT_GRID = 0
const val BUTTON_LAYOUT_ROW = 0
internal const val BUTTON_LAYOUT_COLUMN = 0
