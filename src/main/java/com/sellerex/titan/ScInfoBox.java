/*
 * Holds the text, button label, display time and click listener for a short-lived message box, and
 * hands showing and dismissing to the UI thread. make only records the values, and the view is
 * inflated and attached later by show. show and dismiss each post their own task, so both can be
 * called from any thread.
 */
package com.sellerex.titan;

import protection.ClassInit;

import android.view.View;
import android.widget.LinearLayout;

import io.sentry.Sentry$$ExternalSyntheticLambda2;

public class ScInfoBox {
    public static int LAYOUT_ID;
    public LinearLayout mInfoBoxView;
    public String      text;
    public String      buttonText;
    /**
     * Milliseconds from the start of the show until the fade-out begins.
     */
    public int         durationMS;
    public View.OnClickListener listener;

    static {
        ClassInit.init(ScInfoBox.class, 32);
    }

    public static ScInfoBox make(final String text, final int durationMS, final String buttonText, final View.OnClickListener listener)
    {
        ScInfoBox result = new ScInfoBox();

        // The container id is generated on the first make that finds -1, and every later box looks
        // up the same container by it.
        if (LAYOUT_ID == -1)
            LAYOUT_ID = View.generateViewId();

        // Left null so the first show inflates the view.
        result.mInfoBoxView = null;
        result.text         = text;
        result.buttonText   = buttonText;
        result.durationMS   = durationMS;
        result.listener     = listener;

        return result;
    }

    public void show() {
        final GameApp activity = GameApp.getInstance();

        activity.runOnUiThread(new ScInfoBox$1(this, activity));
    }

    public void dismiss()
    {
        GameApp.getInstance().runOnUiThread(new Sentry$$ExternalSyntheticLambda2(this, 5));
    }
}
