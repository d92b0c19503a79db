package amyspkup;

/** Stand-in for the protection tool's observer interface: receives one observation. */
public interface e {
    void a(aH observation);
}
