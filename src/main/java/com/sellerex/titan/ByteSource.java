package com.sellerex.titan;

/**
 * The source of an HTTP response body, as ScHTTP.Transaction.getBody returns it.
 */
public interface ByteSource {

    /**
     * Reads the next bytes of the body into buffer and answers how many, or -1 at the end.
     */
    int read(byte[] buffer);
}
