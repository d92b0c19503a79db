package com.google.android.material.textfield;

/** Stand-in for the material components clear-text end icon delegate of this name. */
public class ClearTextEndIconDelegate {
    public TextInputLayout textInputLayout;
}
