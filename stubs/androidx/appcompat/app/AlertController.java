/*
 * Only fields here, unlike AppCompat's dialog-building controller.
 */
package androidx.appcompat.app;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;

/** Stand-in for the AppCompat alert dialog controller of this name. */
public class AlertController {
    public DialogInterface mDialog;
    public Handler mHandler;
    public Button mButtonPositive;
    public Message mButtonPositiveMessage;
    public Button mButtonNegative;
    public Message mButtonNegativeMessage;
    public Button mButtonNeutral;
    public Message mButtonNeutralMessage;
}
