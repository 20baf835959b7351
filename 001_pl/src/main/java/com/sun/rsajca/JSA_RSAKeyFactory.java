/*
 * Converts between standard RSA key specs, standard RSA key interfaces and the JS_PublicKey and
 * JS_PrivateKey wrappers. Incoming specs are flattened into byte arrays plus a type label, which
 * is written into the caller's StringBuffer. engineGetKeySpec goes the other way: it fetches byte
 * arrays by label from the wrapped key object and turns them into BigIntegers. engineTranslateKey
 * clones keys that already have this package's classes and rebuilds any other RSA key through a
 * key object. Private-key paths zero the secret byte arrays once they have been consumed.
 */
package com.sun.rsajca;

import com.sun.rsasign.e;
import com.sun.rsasign.q;
import com.sun.rsasign.v;

import java.io.Serializable;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAPrivateCrtKeySpec;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.security.spec.X509EncodedKeySpec;

public class JSA_RSAKeyFactory extends JS_KeyFactory implements Cloneable,
Serializable {

    public JSA_RSAKeyFactory() {
	super("RSA", "RSA");
    }

    /**
     * The label picks the array layout: RSAPublicKey is {modulus, public exponent} and
     * RSAPublicKeyBER is one entry holding the X.509 encoding. Any other spec type, including
     * null, is rejected.
     */
    protected byte[][] getPublicKeyData(KeySpec spec, StringBuffer keyType) 
    throws InvalidKeySpecException {

	byte[][] pubKeyData;

	if (spec instanceof RSAPublicKeySpec) {
	    // keyType is an output parameter; clearing it first makes the buffer hold exactly the
	    // label, whatever the caller passed in.
	    keyType.setLength(0);
	    keyType.insert(0, "RSAPublicKey");
	    BigInteger bmod = ((RSAPublicKeySpec) spec).getModulus();
	    BigInteger bexp = ((RSAPublicKeySpec) spec).getPublicExponent();
	    byte[] mod = JS_ConvertBigInteger.toByteArray(bmod);
	    byte[] exp = JS_ConvertBigInteger.toByteArray(bexp);
	    pubKeyData = new byte[2][];
	    pubKeyData[0] = mod;
	    pubKeyData[1] = exp;

	} else if (spec instanceof X509EncodedKeySpec) {
	    keyType.setLength(0);
	    keyType.insert(0, "RSAPublicKeyBER");
	    byte[] encoding = ((X509EncodedKeySpec) spec).getEncoded();
	    pubKeyData = new byte[1][];
	    pubKeyData[0] = encoding;
	    
	} else {
	    throw new InvalidKeySpecException ("Key spec not RSA.");
	}

	return pubKeyData;
    }

    /**
     * There are three layouts. RSAPrivateKeyCRT holds eight entries in the order modulus, public
     * exponent, private exponent, p, q, exponent p, exponent q, CRT coefficient. RSAPrivateKey
     * holds {modulus, private exponent}, and RSAPrivateKeyBER holds the PKCS#8 encoding alone.
     */
    protected byte[][] getPrivateKeyData(KeySpec spec, StringBuffer keyType)
    throws InvalidKeySpecException {

	byte[][] privKeyData;

	// The CRT test must come first because RSAPrivateCrtKeySpec extends RSAPrivateKeySpec;
	// otherwise the plain branch would take CRT specs and drop their six CRT fields.
	if (spec instanceof RSAPrivateCrtKeySpec) {
	    keyType.setLength(0);
	    keyType.insert(0, "RSAPrivateKeyCRT");
	    BigInteger bmod  = ((RSAPrivateCrtKeySpec) spec).getModulus();
	    BigInteger bexp  = ((RSAPrivateCrtKeySpec) spec).getPublicExponent();
	    BigInteger bprExp   = ((RSAPrivateCrtKeySpec) spec).getPrivateExponent();
	    BigInteger bP    = ((RSAPrivateCrtKeySpec) spec).getPrimeP();
	    BigInteger bQ    = ((RSAPrivateCrtKeySpec) spec).getPrimeQ();
	    BigInteger bPExp = ((RSAPrivateCrtKeySpec) spec).getPrimeExponentP();
	    BigInteger bQExp = ((RSAPrivateCrtKeySpec) spec).getPrimeExponentQ();
	    BigInteger bCoeff= ((RSAPrivateCrtKeySpec) spec).getCrtCoefficient();
	    byte[] mod  = JS_ConvertBigInteger.toByteArray(bmod);
	    byte[] exp  = JS_ConvertBigInteger.toByteArray(bexp);
	    byte[] prExp   = JS_ConvertBigInteger.toByteArray(bprExp);
	    byte[] P    = JS_ConvertBigInteger.toByteArray(bP);
	    byte[] Q    = JS_ConvertBigInteger.toByteArray(bQ);
	    byte[] PExp = JS_ConvertBigInteger.toByteArray(bPExp);
	    byte[] QExp = JS_ConvertBigInteger.toByteArray(bQExp);
	    byte[] Coeff= JS_ConvertBigInteger.toByteArray(bCoeff);
	    privKeyData = new byte[8][];
	    privKeyData[0] = mod;
	    privKeyData[1] = exp;
	    privKeyData[2] = prExp;
	    privKeyData[3] = P;
	    privKeyData[4] = Q;
	    privKeyData[5] = PExp;
	    privKeyData[6] = QExp;
	    privKeyData[7] = Coeff;

	} else if (spec instanceof RSAPrivateKeySpec) {
	    keyType.setLength(0);
	    keyType.insert(0, "RSAPrivateKey");
	    BigInteger bmod  = ((RSAPrivateKeySpec) spec).getModulus();
	    BigInteger bexp  = ((RSAPrivateKeySpec) spec).getPrivateExponent();
	    byte[] mod  = JS_ConvertBigInteger.toByteArray(bmod);
	    byte[] exp  = JS_ConvertBigInteger.toByteArray(bexp);
	    privKeyData = new byte[2][];
	    privKeyData[0] = mod;
	    privKeyData[1] = exp;

	} else if (spec instanceof PKCS8EncodedKeySpec) {
	    keyType.setLength(0);
	    keyType.insert(0, "RSAPrivateKeyBER");
	    byte[] encoding;
	    encoding = ((PKCS8EncodedKeySpec) spec).getEncoded();
	    privKeyData = new byte[1][];
	    privKeyData[0] = encoding;

	} else {
	    // Public-key specs such as RSAPublicKeySpec end up here, as do null specs.
	    throw new InvalidKeySpecException ("Key spec not RSA.");
	}

	return privKeyData;
    }


    /**
     * Spec classes are matched by exact class name, so a subclass of a listed spec type falls to
     * the Unknown key spec branch. Each request needs the matching wrapper type, public or
     * private. The label passed to the key object's a method picks the layout, and the indices
     * read here follow the same order that getPublicKeyData and getPrivateKeyData build.
     */
    public KeySpec engineGetKeySpec(Key key, Class keyspec) 
    throws InvalidKeySpecException {

	// Keys of other algorithms are rejected before the spec name is checked; for example, a key
	// whose getAlgorithm returns DSA fails here even when X509EncodedKeySpec is requested.
	if (!key.getAlgorithm().equals("RSA")) {
	    throw new InvalidKeySpecException ("Key spec does not match the key.");
	}

	try {
	    String specClassName = keyspec.getName();

	    if (specClassName.equals("java.security.spec.RSAPublicKeySpec")) {
		if (!(key instanceof JS_PublicKey)) {
		    throw new InvalidKeySpecException ("Key spec does not match the key.");
		}
		v theCtKey = ((JS_PublicKey) key).getPublicKeyObject();
		byte[][] keydata = theCtKey.a("RSAPublicKey");
		theCtKey.e();
		// Signum 1 reads each array as an unsigned magnitude, so a modulus whose first byte is
		// 0x80 or above still comes out positive.
		BigInteger mod  = new BigInteger(1, keydata[0]);
		BigInteger pexp = new BigInteger(1, keydata[1]);
		return new RSAPublicKeySpec(mod, pexp);

	    } else if (specClassName.equals("java.security.spec.X509EncodedKeySpec")) {
		if (!(key instanceof JS_PublicKey)) {
		    throw new InvalidKeySpecException ("Key spec does not match the key.");
		}
		v theCtKey = ((JS_PublicKey) key).getPublicKeyObject();
		byte[][] keydata = theCtKey.a("RSAPublicKeyBER");
		theCtKey.e();
		return new X509EncodedKeySpec(keydata[0]);

	    } else if (specClassName.equals("java.security.spec.RSAPrivateKeySpec")) {
		if (!(key instanceof JS_PrivateKey)) {
		    throw new InvalidKeySpecException ("Key spec does not match the key.");
		}
		q theCtKey = ((JS_PrivateKey) key).getPrivateKeyObject();
		byte[][] keydata = theCtKey.a("RSAPrivateKey");
		theCtKey.e();
		BigInteger mod  = new BigInteger(1, keydata[0]);
		BigInteger exp = new BigInteger(1, keydata[1]);
		// Only the private exponent is wiped, since the modulus is public. The BigInteger already
		// holds its own copy, so zeroing the array leaves the returned spec intact.
		for (int i=0; i<keydata[1].length; i++) {
		    keydata[1][i] = 0;    // wipe the secret exponent bytes
		}
		return new RSAPrivateKeySpec(mod, exp);

	    } else if (specClassName.equals("java.security.spec.RSAPrivateCrtKeySpec")) {
		if (!(key instanceof JS_PrivateKey)) {
		    throw new InvalidKeySpecException ("Key spec does not match the key.");
		}
		q theCtKey = ((JS_PrivateKey) key).getPrivateKeyObject();
		byte[][] keydata = theCtKey.a("RSAPrivateKeyCRT");
		theCtKey.e();
		BigInteger mod   = new BigInteger(1, keydata[0]);
		BigInteger PubExp= new BigInteger(1, keydata[1]);
		BigInteger PrExp = new BigInteger(1, keydata[2]);
		BigInteger P     = new BigInteger(1, keydata[3]);
		BigInteger Q     = new BigInteger(1, keydata[4]);
		BigInteger PExp  = new BigInteger(1, keydata[5]);
		BigInteger QExp  = new BigInteger(1, keydata[6]);
		BigInteger Coeff = new BigInteger(1, keydata[7]);
		// Entries 2 to 7 are the secret ones; entries 0 and 1, the modulus and public exponent,
		// are left as they are.
		for (int i=2; i<=7; i++) {
		    for (int j=0; j<keydata[i].length; j++) {
			keydata[i][j] = 0;    // wipe the secret components
		    }
		}
		return new RSAPrivateCrtKeySpec(mod, PubExp, PrExp, P, Q, PExp, QExp, Coeff);

	    } else if (specClassName.equals("java.security.spec.PKCS8EncodedKeySpec")) {
		if (!(key instanceof JS_PrivateKey)) {
		    throw new InvalidKeySpecException ("Key spec does not match the key.");
		}
		q theCtKey = ((JS_PrivateKey) key).getPrivateKeyObject();
		byte[][] keydata = theCtKey.a("RSAPrivateKeyBER");
		theCtKey.e();
		PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keydata[0]);
		// The spec was built before this loop and keeps its own copy of the encoding, so zeroing
		// keydata[0] does not blank the returned spec.
		for (int i=0; i<keydata[0].length; i++) {
		    keydata[0][i] = 0;    // wipe the encoded key bytes
		}
		return keySpec;
		
	    } else {
		throw new InvalidKeySpecException ("Unknown key spec.");
	    }
	    
	} catch (e ex) {
	    // Failures of type e from the key object calls are reported as an unknown spec, without
	    // their original detail.
	    throw new InvalidKeySpecException ("Unknown key spec.");
	} catch (InvalidKeySpecException ex) {
	    // Mismatch errors thrown inside the try pass through with their own message instead of
	    // being rewritten.
	    throw ex;
	}
    }


    /**
     * Keys that are already JSA_RSAPublicKey or JSA_RSAPrivateKey are returned as clones. Any
     * other RSA key has its components copied into byte arrays, which are passed under the
     * matching label to the object returned by v.a or q.a with the arguments RSA and Java. That
     * object is wrapped through getInstance, and then e() is called on it. Non-RSA keys, and null,
     * throw InvalidKeyException.
     */
    public Key engineTranslateKey (Key key) 
    throws InvalidKeyException {

	try {
	    if (key instanceof RSAPublicKey) {
		if (key instanceof JSA_RSAPublicKey) {
		    return (JSA_RSAPublicKey) ((JSA_RSAPublicKey) key).clone();
		}
		BigInteger bmod = ((RSAPublicKey) key).getModulus();
		BigInteger bexp = ((RSAPublicKey) key).getPublicExponent();
		byte[] mod = JS_ConvertBigInteger.toByteArray(bmod);
		byte[] exp = JS_ConvertBigInteger.toByteArray(bexp);
		byte[][] keydata = { mod, exp };
		v theCtKey = v.a("RSA", "Java");
		theCtKey.a("RSAPublicKey", keydata);
		JS_PublicKey rsaPubKey = JS_PublicKey.getInstance(theCtKey);
		theCtKey.e();
		return rsaPubKey;
		
	    } else if (key instanceof RSAPrivateCrtKey) {
		// This branch comes before the plain RSAPrivateKey branch because RSAPrivateCrtKey extends
		// RSAPrivateKey; if the order were swapped, CRT keys would be rebuilt without their CRT
		// fields.
		if (key instanceof JSA_RSAPrivateKey) {
		    return (JSA_RSAPrivateKey) ((JSA_RSAPrivateKey) key).clone();
		}
		BigInteger bmod  = ((RSAPrivateCrtKey) key).getModulus();
		BigInteger bexp  = ((RSAPrivateCrtKey) key).getPublicExponent();
		BigInteger bprExp   = ((RSAPrivateCrtKey) key).getPrivateExponent();
		BigInteger bP    = ((RSAPrivateCrtKey) key).getPrimeP();
		BigInteger bQ    = ((RSAPrivateCrtKey) key).getPrimeQ();
		BigInteger bPExp = ((RSAPrivateCrtKey) key).getPrimeExponentP();
		BigInteger bQExp = ((RSAPrivateCrtKey) key).getPrimeExponentQ();
		BigInteger bCoeff= ((RSAPrivateCrtKey) key).getCrtCoefficient();
		byte[] mod  = JS_ConvertBigInteger.toByteArray(bmod);
		byte[] exp  = JS_ConvertBigInteger.toByteArray(bexp);
		byte[] prExp   = JS_ConvertBigInteger.toByteArray(bprExp);
		byte[] P    = JS_ConvertBigInteger.toByteArray(bP);
		byte[] Q    = JS_ConvertBigInteger.toByteArray(bQ);
		byte[] PExp = JS_ConvertBigInteger.toByteArray(bPExp);
		byte[] QExp = JS_ConvertBigInteger.toByteArray(bQExp);
		byte[] Coeff= JS_ConvertBigInteger.toByteArray(bCoeff);
		byte[][] keydata = { mod, exp, prExp, P, Q, PExp, QExp, Coeff };
		q theCtKey = q.a("RSA", "Java");
		theCtKey.a("RSAPrivateKeyCRT", keydata);
		// The secret entries are zeroed after theCtKey.a has received them and before wrapping;
		// the modulus and public exponent stay.
		for (int j=2; j<=7; j++) {
		    for (int i=0; i<keydata[j].length; i++) {
			keydata[j][i] = 0;    // wipe the secret components
		    }
		}
		JS_PrivateKey rsaPrivKey = JS_PrivateKey.getInstance(theCtKey);
		theCtKey.e();
		return rsaPrivKey;
	    
	    } else if (key instanceof RSAPrivateKey) {
		if (key instanceof JSA_RSAPrivateKey) {
		    return (JSA_RSAPrivateKey) ((JSA_RSAPrivateKey) key).clone();
		}
		BigInteger bmod  = ((RSAPrivateKey) key).getModulus();
		BigInteger bexp  = ((RSAPrivateKey) key).getPrivateExponent();
		byte[] mod  = JS_ConvertBigInteger.toByteArray(bmod);
		byte[] exp  = JS_ConvertBigInteger.toByteArray(bexp);
		byte[][] keydata = { mod, exp };
		q theCtKey = q.a("RSA", "Java");
		theCtKey.a("RSAPrivateKey", keydata);
		// In the plain layout only exp, the private exponent, is secret, so only it is zeroed.
		for (int i=0; i<exp.length; i++) {
		    exp[i] = 0;    // wipe the secret exponent bytes
		}
		JS_PrivateKey rsaPrivKey = JS_PrivateKey.getInstance(theCtKey);
		theCtKey.e();
		return rsaPrivKey;
		
	    } else {
		throw new InvalidKeyException ("Key not RSA.");
	    }
	    
	} catch (e ex) {
	    // Failures of type e and clone failures both surface as Unknown key.
	    throw new InvalidKeyException ("Unknown key.");
	} catch (InvalidKeyException ex) {
	    throw ex;
	} catch (CloneNotSupportedException ex) {
	    throw new InvalidKeyException ("Unknown key.");
	}
    }


    void releaseResources() {
	super.releaseResources();
    }

    /**
     * Finalization releases through releaseResources, which only defers to JS_KeyFactory.
     */
    protected void finalize() {
	releaseResources();
    }
}
