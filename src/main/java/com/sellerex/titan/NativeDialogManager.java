package com.sellerex.titan;

import android.app.DialogFragment;
import android.content.DialogInterface;

/**
 * A dialog the engine shows. Its dismissal is reported to the engine with the dialog's tag (no
 * button pressed: -1). A dialog restored into a new activity is dismissed at startup without a
 * report: the new engine never showed it.
 */
public class NativeDialogManager extends DialogFragment {
    public int dialogTag = -1;
    private boolean startupDismissed;

    public void startupDismiss() {
        startupDismissed = true;
        dismissAllowingStateLoss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (!startupDismissed) {
            GameApp.dialogDismissed(dialogTag, -1);
        }
    }
}
