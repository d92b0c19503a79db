package amyspkup;

/** Stand-in for the protection tool's observation base type; c() tells the observation's kind. */
public abstract class aH {
    /** Stand-in for the kinds of observation the tool reports. */
    public enum Kind {
        a, b, d, e, g, h, i, j, k, m, n, o, p, q, r, t, u
    }

    public abstract Kind c();
}
