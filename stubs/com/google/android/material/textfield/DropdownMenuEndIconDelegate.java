package com.google.android.material.textfield;

import android.widget.AutoCompleteTextView;

/** Stand-in for the material components dropdown end icon delegate of this name. */
public class DropdownMenuEndIconDelegate {
    public TextInputLayout textInputLayout;

    public static void _access$500(DropdownMenuEndIconDelegate delegate, AutoCompleteTextView editText) {
    }
}
