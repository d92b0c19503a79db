package protection;

/**
 * Stand-in for the protection tool's string runtime. The app's strings stay hidden: each index
 * answers a placeholder made from the index alone, never the hidden text.
 */
public final class StringTable {
    private StringTable() {
    }

    public static void init() {
    }

    public static String get(int index) {
        return "s" + index;
    }
}
