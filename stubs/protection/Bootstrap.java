package protection;

/** Stand-in for the protection tool's start-up hook: nothing to start here. */
public final class Bootstrap {
    private Bootstrap() {
    }

    public static void init() {
    }
}
