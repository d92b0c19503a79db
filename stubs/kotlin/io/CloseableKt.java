package kotlin.io;

import android.content.res.ColorStateList;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

import java.io.Closeable;
import java.io.IOException;

/**
 * Stand-in for the Kotlin standard library's file class of this name, which also shadows it; the
 * shrinker filed the material text field's icon helper under it. closeFinally keeps the library's
 * behaviour, because inlined use blocks call it.
 */
public final class CloseableKt {
    private CloseableKt() {
    }

    public static void closeFinally(Closeable closeable, Throwable cause) throws IOException {
        if (closeable == null) {
            return;
        }
        if (cause == null) {
            closeable.close();
            return;
        }
        try {
            closeable.close();
        } catch (Throwable closeException) {
            cause.addSuppressed(closeException);
        }
    }

    public static void refreshIconDrawableState(TextInputLayout layout, View iconView, ColorStateList tintList) {
    }
}
