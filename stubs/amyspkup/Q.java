package amyspkup;

/**
 * Stand-in for the protection tool's app attestation: with no protection running it produces no
 * token (null) for any data.
 */
public final class Q {
    public byte[] a(byte[] data) {
        return null;
    }
}
