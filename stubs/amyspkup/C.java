package amyspkup;

/** Stand-in for one of the protection tool's observation types (never reported here). */
public abstract class C extends aH {
    public abstract boolean b();
    public abstract boolean d();
    public abstract boolean a();
}
