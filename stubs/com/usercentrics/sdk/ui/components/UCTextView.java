package com.usercentrics.sdk.ui.components;

import android.content.Context;
import android.widget.TextView;

/** Stand-in for the consent SDK's text view of this name. */
public class UCTextView extends TextView {
    public UCTextView(Context context) {
        super(context);
    }
}
