/*
 * Exposes an RSA public key through the standard RSAPublicKey interface by reading labelled byte
 * arrays from the inherited thePublicKey object on every call; failures of type e become null
 * results.
 */
package com.sun.rsajca;

import com.sun.rsasign.e;

import java.math.BigInteger;
import java.security.interfaces.RSAPublicKey;

/**
 * RSA public key whose modulus and exponent are read from the wrapped
 * public key object.
 */
public class JSA_RSAPublicKey extends JS_PublicKey implements RSAPublicKey {

    JSA_RSAPublicKey() {
    }

    public String getAlgorithm() {
	return "RSA";
    }

    public String getFormat() {
	return "X509";
    }

    public byte[] getEncoded() {
	try {
	    return thePublicKey.a("RSAPublicKeyBER")[0];
	} catch (e ex) {
	    return null;
	}
    }


    public BigInteger getModulus() {
	try {
	    // The RSAPublicKey layout is {modulus, public exponent}, read as unsigned so that a
	    // leading byte of 0x80 or above stays positive.
	    byte[][] keydata = thePublicKey.a("RSAPublicKey");
	    BigInteger result = new BigInteger(1, keydata[0]);
	    return result;
	} catch (e ex) {
	    return null;
	}
    }

    public BigInteger getPublicExponent() {
	try {
	    byte[][] keydata = thePublicKey.a("RSAPublicKey");
	    BigInteger result = new BigInteger(1, keydata[1]);
	    return result;
	} catch (e ex) {
	    return null;
	}
    }


    /**
     * Equal to any RSAPublicKey with the same modulus and public exponent, whatever its class.
     */
    public boolean equals (Object key) {
	if (!(key instanceof RSAPublicKey)) {
	    return false;
	} else {
	    if (!getModulus().equals(((RSAPublicKey) key).getModulus())) {
		return false;
	    }
	    if (!getPublicExponent().equals(((RSAPublicKey) key).getPublicExponent())) {
		return false;
	    }
	    return true;
	}
    }

    void clearSensitiveData() {
    }


    protected void finalize() {
	clearSensitiveData();
    }
}
