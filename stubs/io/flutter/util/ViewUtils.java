// Stand-in for the Flutter embedding's ViewUtils (io.flutter.util), under its shrinker names.
package io.flutter.util;

import android.view.View;

public final class ViewUtils {
    private ViewUtils() {
    }

    /** The visitor that asks whether a view has focus. */
    public static boolean $r8$lambda$GLwCVC47jUGG8DqpFQbVZMnPrSg(View view) {
        return view.hasFocus();
    }

    public interface ViewVisitor {
        boolean run(View view);
    }
}
