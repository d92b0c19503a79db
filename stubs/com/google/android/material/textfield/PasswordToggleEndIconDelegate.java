package com.google.android.material.textfield;

/** Stand-in for the material components password toggle end icon delegate of this name. */
public class PasswordToggleEndIconDelegate {
    public TextInputLayout textInputLayout;

    public static boolean _access$000(PasswordToggleEndIconDelegate delegate) {
        return false;
    }
}
