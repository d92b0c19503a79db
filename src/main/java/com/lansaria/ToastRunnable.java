/*
 * Shows a long toast whose text goes through Html.fromHtml, so HTML markup in the message is
 * rendered rather than shown literally.
 */
package com.lansaria;

import android.content.Context;
import android.text.Html;
import android.widget.Toast;

class ToastRunnable implements Runnable {
    final private Context context;
    final private String text;

    ToastRunnable(Context context, String text) {
        this.context = context;
        this.text = text;
    }

    @Override
    public void run() {
        Toast.makeText(this.context, Html.fromHtml(this.text), Toast.LENGTH_LONG).show();
    }
}
