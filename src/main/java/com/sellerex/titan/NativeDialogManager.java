package com.sellerex.titan;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * A dialog the engine shows. Its dismissal is reported once to the engine with the dialog's tag
 * and the pressed button's index (-1 when no button was pressed). A dialog restored into a new
 * activity is dismissed at startup without a report: the new engine never showed it.
 */
public class NativeDialogManager extends DialogFragment {
    private static final String STATE_TAG = "dialogTag";

    public int dialogTag = -1;
    public boolean reported;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            dialogTag = savedInstanceState.getInt(STATE_TAG, -1);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_TAG, dialogTag);
    }

    public void startupDismiss() {
        reported = true;
        dismissAllowingStateLoss();
    }

    /** Reports the button once; later presses and the dismissal that follows are ignored. */
    public void buttonPressed(int buttonIndex) {
        if (reported) {
            return;
        }
        reported = true;
        GameApp.dialogDismissed(dialogTag, buttonIndex);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        buttonPressed(-1);
    }
}
