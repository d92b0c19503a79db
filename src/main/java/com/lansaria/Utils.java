/*
 * Posts a ToastRunnable to the main looper, so showToast can be called from background threads.
 */
package com.lansaria;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Utils {
    public static void showToast(final Context context, final String message) {
        new Handler(Looper.getMainLooper()).post(new ToastRunnable(context, message));
    }
}
