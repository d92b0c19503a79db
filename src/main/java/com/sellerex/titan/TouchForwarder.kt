/*
 * Serves as the `OnTouchListener` for one of two targets, chosen by `kind`. Kind 0 feeds each
 * event to a `GestureDetector`; any other kind sends the touch on to the game view.
 */
package com.sellerex.titan

import android.graphics.Matrix
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

internal class TouchForwarder(
    private val target: Any,
    private val kind: Int,
) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return when (kind) {
            0 -> (target as GestureDetector).onTouchEvent(event)
            else -> {
                // Re-dispatch the touch to the game view in its own coordinates
                val dialog = target as KeyboardDialog
                val forwarded = MotionEvent.obtainNoHistory(event)
                // Raw screen coordinates, shifted by the game view's screen origin, give
                // coordinates local to that view. Example: raw (500, 300) with the view at (0,
                // 100) gives (500, 200).
                forwarded.setLocation(event.rawX, event.rawY)
                val location = IntArray(2)
                val gameApp = dialog.gameApp
                gameApp.getView()!!.getLocationOnScreen(location)
                val matrix = Matrix()
                matrix.setTranslate(-location[0].toFloat(), -location[1].toFloat())
                forwarded.transform(matrix)
                val handled = gameApp.getView()!!.dispatchTouchEvent(forwarded)
                forwarded.recycle()
                handled
            }
        }
    }
}
