package amyspkup;

/** Stand-in for one of the protection tool's observation types (never reported here). */
public abstract class an extends aH {
    public abstract boolean f();
    public abstract boolean b();
    public abstract boolean d();
    public abstract boolean a();
    public abstract boolean g();
    public abstract boolean e();
}
