package com.google.android.material.internal;

import android.content.Context;
import android.view.View;

import androidx.core.view.WindowInsetsCompat;

/** Stand-in for the material components class of this name (view helpers). */
public class ViewUtils {
    public static float dpToPx(Context context, int dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public interface OnApplyWindowInsetsListener {
        WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets, RelativePadding initialPadding);
    }

    /**
     * Fields only; the library class also has a four-value constructor.
     */
    public static class RelativePadding {
        public int start;
        public int top;
        public int end;
        public int bottom;
    }
}
