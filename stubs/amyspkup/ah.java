package amyspkup;

/** Stand-in for one of the protection tool's observation types (never reported here). */
public abstract class ah extends aH {
    public abstract boolean d();
    public abstract boolean b();
}
