package amyspkup;

import protection.ClassInit;

/** Stand-in for the protection tool's short name of ClassInit.init. */
public final class q {
    private q() {
    }

    public static void a(Class<?> cls, int index) {
        ClassInit.init(cls, index);
    }
}
