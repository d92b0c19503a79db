package amyspkup;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the protection tool's observation registry: it keeps the observers it is given
 * and, with no protection running, never reports an observation to them.
 */
public final class ab {
    private static final List<e> observers = new CopyOnWriteArrayList<>();

    private ab() {
    }

    public static void b(Context context, e observer) {
        observers.add(observer);
    }
}
