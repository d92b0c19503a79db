package amyspkup;

/** Stand-in for one of the protection tool's observation types (never reported here). */
public abstract class a_2 extends aH {
    public abstract boolean b();
    public abstract boolean e();
}
