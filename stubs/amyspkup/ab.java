package amyspkup;

import android.content.Context;

/**
 * Stand-in for the protection tool's observation registry: with no protection running, it never
 * reports an observation to the observer it is given.
 */
public final class ab {
    private ab() {
    }

    public static void b(Context context, e observer) {
    }
}
