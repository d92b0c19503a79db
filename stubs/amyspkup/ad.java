package amyspkup;

import protection.StringTable;

/** Stand-in for the protection tool's short name of StringTable.get. */
public final class ad {
    private ad() {
    }

    public static String a(int index) {
        return StringTable.get(index);
    }
}
