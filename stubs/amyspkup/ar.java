package amyspkup;

/** Stand-in for one of the protection tool's observation types (never reported here). */
public abstract class ar extends aH {
    public abstract boolean a();
    public abstract boolean d();
}
