/*
 * Runs a soft-keyboard dialog for text entry and keeps the one current KeyboardDialog in this
 * object's fields. showKeyboard builds or reuses that dialog on the UI thread, styles it as a
 * visible edit box or a one-pixel hidden field, and then raises the IME; hideKeyboard later tears
 * it down, also on the UI thread. setText and setMaxTextLength store values in KeyboardDialog's
 * pending fields, and setMaxTextLength also applies its filters to the live edit text if a dialog
 * exists. Two InputFilter classes limit input to ASCII and cap length at character boundaries.
 * Three small Runnable classes repost a swipe dismissal until it settles, run work on a sequential
 * executor, and deliver one lifecycle event.
 */
package com.sellerex.titan

import protection.StringTable
import com.appsflyer.`AFLogger$$ExternalSyntheticLambda0`
import com.google.android.material.behavior.SwipeDismissBehavior
import com.helpshift.`Helpshift$16`
import androidx.camera.camera2.internal.Camera2CameraImpl
import androidx.camera.core.impl.utils.executor.SequentialExecutor
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import android.os.Build
import android.text.InputFilter
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import android.widget.TextView
import java.io.UnsupportedEncodingException
import java.text.BreakIterator

object VirtualKeyboardHandler {
    /**
     * Font name saved by the two-argument showKeyboard and reused by the no-argument overload.
     * When it is null or blank, no custom font is applied.
     */
    @JvmField
    var m_lastFontUsed: String? = null
    /**
     * Saved by the two-argument showKeyboard. It is false before any call, so a first no-argument
     * showKeyboard uses the hidden one-pixel field.
     */
    @JvmField
    var m_lastKeyboardWasNative: Boolean = false
    /**
     * Replaced in showKeyboard when it is null or not showing, and set to null in hideKeyboard.
     * Both writes happen inside UI-thread runnables.
     */
    @JvmField
    var sm_keyboardDialog: KeyboardDialog? = null
    /**
     * Set to true only after the dialog is shown and the IME is requested. hideKeyboard sets it to
     * false.
     */
    @JvmField
    var visible: Boolean = false

    /**
     * Declared external, so each call resolves to a native function bound through JNI. Of these,
     * only inputKeyboardDismissed is referenced in this object.
     */
    @JvmStatic
    external fun getFontPath(fontName: String): String?

    @JvmStatic
    fun getKeyboardSize(sizeIndex: Int): Float = KeyboardDialog.getKeyboardSize(sizeIndex)

    @JvmStatic
    external fun inputEscPressed()

    @JvmStatic
    external fun inputKeyboardDismissed()

    @JvmStatic
    external fun inputOkPressed()

    @JvmStatic
    external fun inputSelectionChanged(selStart: Int, selEnd: Int)

    @JvmStatic
    external fun inputTextChanged(text: String?)

    @JvmStatic
    external fun keyboardSizeChanged(width: Float, height: Float)

    /**
     * One shared instance, added by every setMaxTextLength call whose inputType is 0.
     */
    @JvmField
    val asciiFilter: AsciiFilter = AsciiFilter()

    @JvmStatic
    fun hideKeyboard() {
        if (this.sm_keyboardDialog != null) {
            val dismissed = false
            val fromCpp = true
            // Reads the field again on the UI thread, because a later showKeyboard or hideKeyboard
            // may have replaced or cleared it after the outer check.
            GameApp.getInstance()!!.runOnUiThread(Runnable {
                val localKeyboardReference = this.sm_keyboardDialog
                if (localKeyboardReference != null) {
                    val v: View? = localKeyboardReference.mEditText
                    val ga: GameApp = localKeyboardReference.gameApp
                    val imm = ga.getSystemService(StringTable.get(357)) as InputMethodManager?
                    if ((imm != null) && (v != null)) {
                        // Hides the IME and drops focus first. Then the system UI flags are
                        // reapplied now and again after 2000 ms, and only then is the dialog
                        // dismissed.
                        imm.hideSoftInputFromWindow(v.windowToken, 0)
                        v.clearFocus()
                        if (dismissed && !fromCpp) inputKeyboardDismissed()
                        ga.setSystemUiVisibility()
                        ga.setSystemUiVisibilityDelayed(2000L)

                        localKeyboardReference.dismiss()
                    }
                    // Cleared even when the input method manager or the edit text is null, so the
                    // next showKeyboard creates a new dialog.
                    this.sm_keyboardDialog = null
                }
            })
        }
        // Set at once on the calling thread, before the posted runnable has run.
        visible = false
    }

    @JvmStatic
    fun setMaxTextLength(maxTextLength: Int, inputType: Int) {
        // Example: maxTextLength 20 with inputType 0 gives two filters, the length filter at index
        // 0 and the ASCII filter at index 1. maxTextLength -1 with inputType 1 gives an empty
        // array, which removes all filters.
        val asciiFilterCount = (if (inputType == 0) 1 else 0)
        val filters = arrayOfNulls<InputFilter>(asciiFilterCount + if (maxTextLength >= 0) 1 else 0)
        var idx = 0
        if (maxTextLength >= 0) {
            filters[idx++] = BetterLengthFilter(maxTextLength);
        }
        val mode: Int
        if (inputType == 0) {
            filters[idx] = this.asciiFilter
            mode = EditorInfo.IME_FLAG_FORCE_ASCII or EditorInfo.IME_FLAG_NO_EXTRACT_UI or
                    EditorInfo.IME_FLAG_NO_FULLSCREEN or EditorInfo.IME_ACTION_DONE
        } else {
            mode = EditorInfo.IME_FLAG_NO_EXTRACT_UI or EditorInfo.IME_FLAG_NO_FULLSCREEN or
                    EditorInfo.IME_ACTION_DONE
        }
        // Stored so that a dialog created later can pick the filters up. A dialog that already
        // exists gets them directly below.
        KeyboardDialog.sm_pendingFilters = filters

        val instance = KeyboardDialog.instance
        if (instance != null) {

            val editText: TextView? = instance.mEditText
            if (editText != null) {
                editText.setFilters(filters)
            }
        }

        // The IME options are passed on whether or not a dialog exists yet.
        KeyboardDialog.setImeOptions(mode)
    }

    @JvmStatic
    fun setText(data: ByteArray) {
        val buf: String
        try {
            // Decodes the bytes using the charset named by table entry 55. If that charset is
            // unsupported, the error is reported and the text is dropped.
            buf = java.lang.String(data, StringTable.get(55)).toString();
        } catch (e: UnsupportedEncodingException) {
            GameApp.debuggerException(e);
            return;
        }

        // With no dialog, the text waits in sm_pendingText. With a dialog, it is posted to the UI
        // thread. If there is a dialog but no GameApp instance, the text is discarded.
        if (KeyboardDialog.instance == null) {
            KeyboardDialog.sm_pendingText = buf
        } else if (GameApp.getInstance() != null) {
            GameApp.getInstance()!!.runOnUiThread(`HelpshiftTitan$3`(buf, 3))
        }
    }

    @JvmStatic
    fun showKeyboard() {
        // Shows the keyboard again with the mode and font saved by the last two-argument call.
        showKeyboard(this.m_lastKeyboardWasNative, this.m_lastFontUsed)
    }

    @JvmStatic
    fun updateUIFlags() {
        if (this.sm_keyboardDialog != null) {
            this.sm_keyboardDialog!!.updateUIFlags()
        }
    }

    @JvmStatic
    fun showKeyboard(
        nativeInput: Boolean,
        fontName: String?
    ) {
        val ga: GameApp = GameApp.getInstance()!!

        // Saved before the UI-thread post, so a no-argument showKeyboard called straight
        // afterwards reuses these values.
        this.m_lastKeyboardWasNative = nativeInput
        this.m_lastFontUsed = fontName
        ga.runOnUiThread(Runnable {
            val current = this.sm_keyboardDialog
            // A dialog that is still showing is restyled in place rather than replaced.
            if (current == null || !current.isShowing) {
                this.sm_keyboardDialog = KeyboardDialog(ga)
            }
            val keyDialog: KeyboardDialog = this.sm_keyboardDialog!!
            val gameApp = keyDialog.gameApp
            val okButton = keyDialog.mSendButton
            val editText = keyDialog.mEditText

            keyDialog.updateUIFlags()

            // Native mode shows a padded, styled edit box at the bottom with the OK button at its
            // end. Otherwise the edit text and button shrink to one pixel with invisible text, so
            // only the IME is visible.
            if (nativeInput) {
                editText.setBackgroundResource(R.drawable.edit_text_style)
                editText.setTextAppearance(gameApp, R.style.largeEdittextText)
                editText.width = keyDialog.mScreenWidth
                editText.typeface = keyDialog.mOriginalTypeFace
                val hPadding = KeyboardDialog.dpToPx(8)
                val vPadding = KeyboardDialog.dpToPx(6)
                editText.setPadding(hPadding, vPadding, hPadding, vPadding)
                if (fontName != null && fontName.trim().isNotEmpty()) {
                    gameApp.runOnView(`Helpshift$16`(27, keyDialog, fontName, false))
                }
                val hPaddingBtn = KeyboardDialog.dpToPx(14)
                okButton!!.setBackgroundResource(R.drawable.edit_text_style)
                okButton.text = StringTable.get(354)
                okButton.setPadding(hPaddingBtn, 0, hPaddingBtn, 0)
                val shiftLeft = KeyboardDialog.dpToPx(2)
                val offsetParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                offsetParams.setMargins(shiftLeft, 0, 0, 0)
                val editParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                editParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                offsetParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                offsetParams.addRule(RelativeLayout.ALIGN_PARENT_END)
                editParams.addRule(RelativeLayout.START_OF, okButton.id)
                okButton.layoutParams = offsetParams
                okButton.height = editText.height
                editText.layoutParams = editParams
            } else {
                okButton!!.background = null
                okButton.text = StringTable.get(355)
                okButton.height = 1
                editText.background = null
                editText.setTextAppearance(gameApp, R.style.invisibleText)
                editText.width = 1
                val editParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                editParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                editText.layoutParams = editParams
            }
            // Resize mode is set before show(). After show(), STATE_VISIBLE is added so the window
            // asks for the IME once it has focus.
            keyDialog.window!!.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

            keyDialog.show()
            keyDialog.window!!.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            editText.requestFocus()
            val imm = gameApp.getSystemService(StringTable.get(356)) as InputMethodManager
            // From API 33, only the edit text is asked. Earlier versions first try the wrapper
            // layout, then a forced request on the edit text.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                imm.showSoftInput(editText, 0)
            } else if (!imm.showSoftInput(keyDialog.mWrapperLayout, 0)
                && !imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED)) {
                // Last resort when neither view accepted the soft input request
                imm.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY)
            }
            visible = true
        })
    }

    class AsciiFilter : InputFilter {
        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            // Any character with code 128 or above causes the whole inserted range to be replaced
            // by table entry 358. Returning null accepts the input unchanged.
            for (i in start..<end) {
                if (source!![i].code >= 128) {
                    return StringTable.get(358)
                }
            }
            return null
        }
    }

    // Limits the text length, cutting only at character (grapheme) boundaries
    class BetterLengthFilter(maxLen: Int) : InputFilter {
        @JvmField
        val m_maxTextLength: Int = maxLen

        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            // Space left after the replaced span is removed. Example: max 10, dest length 8,
            // nothing replaced gives keep = 10 - 8 = 2.
            val keep: Int = this.m_maxTextLength - (dest!!.length - (dend - dstart))
            if (keep <= 0) {
                // When there is no space left, the insertion is replaced by table entry 230.
                return StringTable.get(230)
            }

            if (keep < end - start) {
                // Example, continuing with keep = 2 and inserting "abc": the clusters end at 1 and
                // 2, which fit, and the one ending at 3 does not, so "ab" is returned.
                val boundary = BreakIterator.getCharacterInstance()
                boundary.setText(source!!.subSequence(start, end).toString())

                var keptLength = 0
                var currStart = boundary.first()
                var currEnd = boundary.next()
                // Adds whole clusters while their end stays within keep, so a multi-char cluster
                // is never split. If the first cluster is already longer than keep, keptLength stays 0
                // and nothing is inserted.
                while (currEnd != BreakIterator.DONE && currEnd <= keep) {
                    keptLength += (currEnd - currStart)
                    currStart = currEnd
                    currEnd = boundary.next()
                }

                return source.subSequence(start, keptLength + start)
            }
            // Returning null accepts the whole insertion when it fits.
            return null
        }
    }

    // Reposts itself while the swiped view is still settling, then dismisses the info box
    class DismissTask(behavior: SwipeDismissBehavior<*>, target: View?, dismiss: Boolean) :
        Runnable {
        private val behavior: SwipeDismissBehavior<*>
        private var dismiss = false
        private val view: View?

        init {
            this.behavior = behavior
            this.view = target
            this.dismiss = dismiss
        }

        override fun run() {
            // While the drag helper is still settling, the task reposts itself for the next
            // animation frame. It dismisses only after settling has finished and only if dismiss
            // is true.
            if ((behavior.viewDragHelper != null) && behavior.viewDragHelper!!.continueSettling()) {
                view!!.postOnAnimation(this)
            } else if (this.dismiss) {
                val listener = behavior.listener
                if (listener != null) {
                    (listener.scopes as `ScInfoBox$1`).box.dismiss()
                }
            }
        }
    }

    class ExecutorTask(
        private val callback: Camera2CameraImpl.StateCallback,
        private val executor: SequentialExecutor
    ) : Runnable {
        override fun run() {
            // Hands a wrapper built from this task to the sequential executor, so that work runs
            // in the executor's submission order.
            executor.execute(`AFLogger$$ExternalSyntheticLambda0`(this, 6))
        }
    }

    // Delivers the lifecycle event to the registry at most once
    class LifecycleTask(
        private val registry: LifecycleRegistry,
        private val event: Lifecycle.Event
    ) : Runnable {
        private var delivered = false

        override fun run() {
            // The flag is set after the event is handled, so running the task again does nothing.
            if (!this.delivered) {
                registry.handleLifecycleEvent(this.event)
                delivered = true
            }
        }
    }

}
