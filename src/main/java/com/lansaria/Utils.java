package com.lansaria;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Utils {
    /**
     * Posts to the main looper, so any thread may call this.
     */
    public static void showToast(final Context context, final String message) {
        final Looper looper = Looper.getMainLooper();
        Handler handler = new Handler(looper);
        handler.post(new ToastRunnable(context, message));
    }
}
