package amyspkup;

/** Stand-in for one of the protection tool's observation types (never reported here). */
public abstract class N extends aH {
    public abstract Object d();
    public abstract boolean b();
    public abstract boolean a();
}
