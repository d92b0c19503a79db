package androidx.startup;

import android.content.Context;

import java.util.List;

/** Stand-in for androidx.startup's Initializer: one component that is set up at app start. */
public interface Initializer<T> {

    T create(Context context);

    /** The initializers that must run before this one. */
    List<Class<? extends Initializer<?>>> dependencies();
}
