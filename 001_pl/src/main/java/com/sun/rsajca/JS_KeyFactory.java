/*
 * Builds this provider's key objects from key specs. A subclass turns the spec into byte arrays
 * and writes the format name into a StringBuffer. The matching engine method then loads those
 * arrays into a fresh v or q object and wraps it. JS_PublicKey.getInstance and
 * JS_PrivateKey.getInstance keep their own copy, so e() is called on the local object before
 * returning. Any thrown e becomes an InvalidKeySpecException that carries only its message.
 */
package com.sun.rsajca;

import com.sun.rsasign.e;
import com.sun.rsasign.q;
import com.sun.rsasign.v;
import java.security.KeyFactorySpi;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

/**
 * Fabryka kluczy dostawcy: klasa pochodna zamienia specyfikację na składniki klucza i nazwę ich
 * formatu, a ta klasa buduje z nich obiekt klucza.
 */
public abstract class JS_KeyFactory extends KeyFactorySpi {

    /**
     * Algorithm name passed to v.a and q.a whenever a key is built.
     */
    private final String keyAlgorithm;

    protected JS_KeyFactory(String keyAlgorithm, String algorithm) {
        this.keyAlgorithm = keyAlgorithm;
    }

    protected abstract byte[][] getPublicKeyData(KeySpec spec, StringBuffer keyType)
            throws InvalidKeySpecException;

    protected abstract byte[][] getPrivateKeyData(KeySpec spec, StringBuffer keyType)
            throws InvalidKeySpecException;

    protected PublicKey engineGeneratePublic(KeySpec spec) throws InvalidKeySpecException {
        // The subclass fills this buffer, and it is read only after getPublicKeyData returns, so
        // an empty buffer gives an empty format name.
        StringBuffer keyType = new StringBuffer();
        byte[][] data = getPublicKeyData(spec, keyType);
        try {
            v key = v.a(keyAlgorithm, "Java");
            key.a(keyType.toString(), data);
            JS_PublicKey result = JS_PublicKey.getInstance(key);
            key.e();
            return result;
        } catch (e ex) {
            throw new InvalidKeySpecException(ex.getMessage());
        }
    }

    protected PrivateKey engineGeneratePrivate(KeySpec spec) throws InvalidKeySpecException {
        StringBuffer keyType = new StringBuffer();
        byte[][] data = getPrivateKeyData(spec, keyType);
        try {
            q key = q.a(keyAlgorithm, "Java");
            key.a(keyType.toString(), data);
            JS_PrivateKey result = JS_PrivateKey.getInstance(key);
            key.e();
            return result;
        } catch (e ex) {
            throw new InvalidKeySpecException(ex.getMessage());
        }
    }

    void releaseResources() {
    }
}
