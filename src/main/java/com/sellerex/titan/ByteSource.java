package com.sellerex.titan;

/**
 * The source of an HTTP response body, as ScHTTP.Transaction.getBody returns it.
 */
public interface ByteSource {
}
