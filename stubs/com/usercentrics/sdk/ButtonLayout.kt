// Stand-in for the consent SDK's ButtonLayout.
package com.usercentrics.sdk

sealed class ButtonLayout {
    class Column : ButtonLayout()
    class Row : ButtonLayout()
    class Grid : ButtonLayout()
}
