/*
 * Immutable holder for an RSA modulus size in bits and a public exponent; both values are stored
 * exactly as given, with no range or null checks.
 */
package com.sun.rsajca;

import java.math.BigInteger;
import java.security.spec.AlgorithmParameterSpec;

/**
 * Parametry generowania pary kluczy RSA: długość modułu w bitach i wykładnik publiczny.
 */
public class RSAGenParameterSpec implements AlgorithmParameterSpec {

    private final int modulusSize;
    private final BigInteger publicExponent;

    public RSAGenParameterSpec(int modulusSize, BigInteger publicExponent) {
        this.modulusSize = modulusSize;
        this.publicExponent = publicExponent;
    }

    public int getModulusSize() {
        return modulusSize;
    }

    public BigInteger getPublicExponent() {
        return publicExponent;
    }
}
