package com.google.android.material.textfield;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.EditText;

/** Stand-in for the material components text field layout of this name. */
public class TextInputLayout {
    public View endIconView;
    public ColorStateList endIconTintList;

    public EditText getEditText() {
        return null;
    }
}
