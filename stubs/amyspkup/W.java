package amyspkup;

/** Stand-in for one of the protection tool's observation types (never reported here). */
public abstract class W extends aH {
    public abstract boolean e();
    public abstract boolean g();
}
