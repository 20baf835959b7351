/*
 * Exposes an RSA private key through the standard RSAPrivateKey and RSAPrivateCrtKey interfaces.
 * On every call it asks the inherited thePrivateKey object for a labelled byte-array layout, so
 * nothing is cached between calls. Each getter converts one entry to an unsigned BigInteger and
 * then zeroes the secret entries of the array it received. A null or empty array, or a failure of
 * type e, yields null instead of an exception.
 */
package com.sun.rsajca;

import com.sun.rsasign.e;

import java.io.Serializable;
import java.math.BigInteger;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.interfaces.RSAPrivateKey;

/**
 * RSA private key whose standard and CRT components are read from
 * the wrapped private key object.
 */
public class JSA_RSAPrivateKey extends JS_PrivateKey implements 
RSAPrivateKey, RSAPrivateCrtKey, Cloneable, Serializable {

    /**
     * Package-private, so instances can only be created by code in com.sun.rsajca.
     */
    JSA_RSAPrivateKey() {
    }

    public String getAlgorithm() {
	return "RSA";
    }

    public String getFormat() {
	return "PKCS8";
    }

    /**
     * Returns the first entry of the RSAPrivateKeyBER layout as it is, without wiping, because
     * that array is what the caller receives.
     */
    public byte[] getEncoded() {
	try {
	    byte[][] keydata = thePrivateKey.a("RSAPrivateKeyBER");
	    if (keydata == null || keydata.length == 0) {
		return null;
	    }
	    return keydata[0];
	} catch (e ex) {
	    return null;
	}
    }


    /**
     * Uses the two-entry RSAPrivateKey layout {modulus, private exponent}; only the modulus is
     * returned, but the exponent entry still arrives and is zeroed.
     */
    public BigInteger getModulus() {
	try {
	    byte[][] keydata = thePrivateKey.a("RSAPrivateKey");
	    if (keydata == null || keydata.length == 0) {
		return null;
	    }
	    BigInteger result = new BigInteger(1, keydata[0]);
	    for (int i=0; i<keydata[1].length; i++) {
		keydata[1][i] = 0;    // wipe the secret exponent bytes
	    }
	    return result;
	} catch (e ex) {
	    return null;
	}
    }

    public BigInteger getPrivateExponent() {
	try {
	    byte[][] keydata = thePrivateKey.a("RSAPrivateKey");
	    if (keydata == null || keydata.length == 0) {
		return null;
	    }
	    BigInteger result = new BigInteger(1, keydata[1]);
	    for (int i=0; i<keydata[1].length; i++) {
		keydata[1][i] = 0;    // wipe the secret exponent bytes
	    }
	    return result;
	} catch (e ex) {
	    return null;
	}
    }

    /**
     * Read from the eight-entry CRT layout, where index 1 is the public exponent;
     * clearCrtComponents then wipes indices 2 to 7.
     */
    public BigInteger getPublicExponent() {
	try {
	    byte[][] keydata = thePrivateKey.a("RSAPrivateKeyCRT");
	    if (keydata == null || keydata.length == 0) {
		return null;
	    }
	    BigInteger result = new BigInteger(1, keydata[1]);
	    clearCrtComponents(keydata);
	    return result;
	} catch (e ex) {
	    return null;
	}
    }

    public BigInteger getPrimeP() {
	try {
	    byte[][] keydata = thePrivateKey.a("RSAPrivateKeyCRT");
	    if (keydata == null || keydata.length == 0) {
		return null;
	    }
	    BigInteger result = new BigInteger(1, keydata[3]);
	    clearCrtComponents(keydata);
	    return result;
	} catch (e ex) {
	    return null;
	}
    }

    public BigInteger getPrimeQ() {
	try {
	    byte[][] keydata = thePrivateKey.a("RSAPrivateKeyCRT");
	    if (keydata == null || keydata.length == 0) {
		return null;
	    }
	    BigInteger result = new BigInteger(1, keydata[4]);
	    clearCrtComponents(keydata);
	    return result;
	} catch (e ex) {
	    return null;
	}
    }

    public BigInteger getPrimeExponentP() {
	try {
	    byte[][] keydata = thePrivateKey.a("RSAPrivateKeyCRT");
	    if (keydata == null || keydata.length == 0) {
		return null;
	    }
	    BigInteger result = new BigInteger(1, keydata[5]);
	    clearCrtComponents(keydata);
	    return result;
	} catch (e ex) {
	    return null;
	}
    }

    public BigInteger getPrimeExponentQ() {
	try {
	    byte[][] keydata = thePrivateKey.a("RSAPrivateKeyCRT");
	    if (keydata == null || keydata.length == 0) {
		return null;
	    }
	    BigInteger result = new BigInteger(1, keydata[6]);
	    clearCrtComponents(keydata);
	    return result;
	} catch (e ex) {
	    return null;
	}
    }

    public BigInteger getCrtCoefficient() {
	try {
	    byte[][] keydata = thePrivateKey.a("RSAPrivateKeyCRT");
	    if (keydata == null || keydata.length == 0) {
		return null;
	    }
	    BigInteger result = new BigInteger(1, keydata[7]);
	    clearCrtComponents(keydata);
	    return result;
	} catch (e ex) {
	    return null;
	}
    }

    /**
     * Zeroes entries 2 to 7 of the CRT layout: the private exponent, p, q, both prime exponents
     * and the coefficient. The array must have at least eight entries.
     */
    private void clearCrtComponents (byte[][] keydata) {
	for (int i=2; i<=7; i++) {
	    for (int j=0; j<keydata[i].length; j++) {
		keydata[i][j] = 0;    // wipe the secret components
	    }
	}
    }


    /**
     * Compares component by component, and each getter fetches fresh data from the key object, so
     * one call can read the key up to eight times. CRT fields are compared only when the other key
     * is also an RSAPrivateCrtKey; a plain RSAPrivateKey is equal when the modulus and private
     * exponent match.
     */
    public boolean equals (Object key) {
	if (!(key instanceof RSAPrivateKey)) {
	    return false;
	} else {
	    if (!getModulus().equals(((RSAPrivateKey) key).getModulus())) {
		return false;
	    }
	    if (!getPrivateExponent().equals(((RSAPrivateKey) key).getPrivateExponent())) {
		return false;
	    }
	    if (key instanceof RSAPrivateCrtKey) {
		if (!getPublicExponent().equals(((RSAPrivateCrtKey) key).getPublicExponent())) {
		    return false;
		}
		if (!getPrimeP().equals(((RSAPrivateCrtKey) key).getPrimeP())) {
		    return false;
		}
		if (!getPrimeQ().equals(((RSAPrivateCrtKey) key).getPrimeQ())) {
		    return false;
		}
		if (!getPrimeExponentP().equals(((RSAPrivateCrtKey) key).getPrimeExponentP())) {
		    return false;
		}
		if (!getPrimeExponentQ().equals(((RSAPrivateCrtKey) key).getPrimeExponentQ())) {
		    return false;
		}
		if (!getCrtCoefficient().equals(((RSAPrivateCrtKey) key).getCrtCoefficient())) {
		    return false;
		}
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
