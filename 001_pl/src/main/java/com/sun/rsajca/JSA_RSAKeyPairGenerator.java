/*
 * Supplies the parameters an RSA key pair generator needs: no system parameters, and a two-element
 * int array holding the key size and the public exponent. With no spec, the requested keysize and
 * 65537 are used; an RSAGenParameterSpec or RSAKeyGenParameterSpec overrides both values.
 */
package com.sun.rsajca;

import com.sun.rsasign.bj;

import java.io.Serializable;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.RSAKeyGenParameterSpec;

public class JSA_RSAKeyPairGenerator extends JS_KeyPairGenerator implements 
Cloneable, Serializable {

    public JSA_RSAKeyPairGenerator() throws NoSuchAlgorithmException {
	super ("RSA", "RSA");
    }

    protected bj getSystemParameters (AlgorithmParameterSpec params, 
    int keysize, SecureRandom random) 
    throws InvalidAlgorithmParameterException {
	return null;
    }

    // result = { keysize, public_exponent }
    protected int[] getKeyPairGenParameters(AlgorithmParameterSpec params, 
    int keysize, SecureRandom random) 
    throws InvalidAlgorithmParameterException {

	int[] result = new int[2];
	result[0] = keysize;
	result[1] = 65537;   // F4

	if (params != null) {
	    BigInteger bpubexp;
	    try {
		// Both spec types are read the same way; any other spec type is rejected.
		if (params instanceof RSAGenParameterSpec) {
		    result[0] = ((RSAGenParameterSpec) params).getModulusSize();
		    bpubexp = ((RSAGenParameterSpec) params).getPublicExponent();
		
		} else if (params instanceof RSAKeyGenParameterSpec) {
		    result[0] = ((RSAKeyGenParameterSpec) params).getKeysize();
		    bpubexp = ((RSAKeyGenParameterSpec) params).getPublicExponent();
		    
		} else {
		    throw new InvalidAlgorithmParameterException ("Parameter spec not RSA key pair gen.");
		}

	    } catch (NoClassDefFoundError ex) {
		// a parameter spec class is missing at run time
		throw new InvalidAlgorithmParameterException ("Parameter spec not RSA key pair gen.");
	    }
	    // toByteArray gives the minimal two's-complement form, sign bit included, so at most 4
	    // bytes means the value fits an int and intValue below is exact. For example, 65537 takes
	    // 3 bytes, while 2^31 needs 5 and is refused.
	    if (bpubexp.toByteArray().length > 4) {
		throw new InvalidAlgorithmParameterException ("Public exponent too big.");
	    }
	    result[1] = bpubexp.intValue();
	}

	return result;
    }

    void releaseResources() {
	super.releaseResources();
    }

    protected void finalize() {
	releaseResources();
    }


}
