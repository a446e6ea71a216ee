/*
 * Unchecked wrapper that SecureStorage uses so that checked crypto and encoding errors need no
 * throws clauses.
 */
package com.wellano.videoplayer;

public class CryptoException extends RuntimeException {

    public CryptoException(Throwable cause) {
        super(cause);
    }
}
