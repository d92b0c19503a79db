package com.sellerex.titan;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

/**
 * The keyboard dialog's text field: tells the engine about typed text, selection changes and the
 * IME's Done.
 */
public class TitanEditText extends EditText {
    /** True while the engine's own text is being put in, so it is not echoed back. */
    public boolean setTextCalledFromCpp;

    public TitanEditText(Context context) {
        super(context);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!setTextCalledFromCpp) {
                    GameApp.getInstance().runOnView(new HelpshiftTitan$3(s.toString(), 4));
                }
            }
        });
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        GameApp app = GameApp.getInstance();
        if (app != null) {
            app.runOnView(() -> VirtualKeyboardHandler.inputSelectionChanged(selStart, selEnd));
        }
    }

    @Override
    public void onEditorAction(int actionCode) {
        if (actionCode == EditorInfo.IME_ACTION_DONE) {
            GameApp.getInstance().runOnView(new TitanEditText$1(0));
            return;
        }
        super.onEditorAction(actionCode);
    }
}
