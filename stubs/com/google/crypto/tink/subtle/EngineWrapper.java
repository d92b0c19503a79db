package com.google.crypto.tink.subtle;

import java.security.GeneralSecurityException;
import java.security.Provider;

/** Stand-in for the crypto library's interface of this name (makes a JCE engine instance). */
public interface EngineWrapper<T> {
    T getInstance(String algorithm, Provider provider) throws GeneralSecurityException;
}
