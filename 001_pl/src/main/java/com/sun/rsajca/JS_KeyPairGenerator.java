/*
 * Generates RSA key pairs by delegating to the JDK. A subclass maps the stored parameter spec and
 * key size to an int pair: the first value is the modulus size and the second the public exponent.
 * An RSA KeyPairGenerator from the installed providers then produces the pair. Both halves are
 * re-read through their encoded forms into v and q objects and wrapped as this provider's key
 * classes. The initialize methods only record state that generateKeyPair reads later.
 */
package com.sun.rsajca;

import com.sun.rsasign.bj;
import com.sun.rsasign.e;
import com.sun.rsasign.q;
import com.sun.rsasign.v;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.RSAKeyGenParameterSpec;

/**
 * Generator par kluczy dostawcy: klasa pochodna podaje długość klucza i wykładnik publiczny, parę
 * generuje JDK.
 */
public abstract class JS_KeyPairGenerator extends KeyPairGeneratorSpi {

    private final String keyAlgorithm;
    /**
     * Used until initialize(int, SecureRandom) replaces it; the spec form of initialize keeps and
     * passes on whatever value is current.
     */
    private int keysize = 1024;
    private AlgorithmParameterSpec params;
    private SecureRandom random;

    protected JS_KeyPairGenerator(String keyAlgorithm, String algorithm) {
        this.keyAlgorithm = keyAlgorithm;
    }

    protected abstract bj getSystemParameters(AlgorithmParameterSpec params, int keysize, SecureRandom random)
            throws InvalidAlgorithmParameterException;

    protected abstract int[] getKeyPairGenParameters(AlgorithmParameterSpec params, int keysize, SecureRandom random)
            throws InvalidAlgorithmParameterException;

    public void initialize(int keysize, SecureRandom random) {
        this.keysize = keysize;
        this.params = null;
        this.random = random;
    }

    public void initialize(AlgorithmParameterSpec params, SecureRandom random)
            throws InvalidAlgorithmParameterException {
        // Both subclass calls only reject an unsuitable spec early; their results are discarded
        // and computed again in generateKeyPair.
        getSystemParameters(params, keysize, random);
        getKeyPairGenParameters(params, keysize, random);
        this.params = params;
        this.random = random;
    }

    public KeyPair generateKeyPair() {
        try {
            int[] p = getKeyPairGenParameters(params, keysize, random);
            KeyPairGenerator generator = KeyPairGenerator.getInstance(keyAlgorithm);
            // For example, p = {2048, 65537} asks for a 2048-bit modulus with exponent 65537; p
            // needs at least two entries.
            RSAKeyGenParameterSpec spec = new RSAKeyGenParameterSpec(p[0], BigInteger.valueOf(p[1]));
            if (random != null) {
                generator.initialize(spec, random);
            } else {
                generator.initialize(spec);
            }
            KeyPair pair = generator.generateKeyPair();
            v publicKey = v.a(keyAlgorithm, "Java");
            publicKey.a("RSAPublicKeyBER", new byte[][] { pair.getPublic().getEncoded() });
            q privateKey = q.a(keyAlgorithm, "Java");
            privateKey.a("RSAPrivateKeyBER", new byte[][] { pair.getPrivate().getEncoded() });
            KeyPair result = new KeyPair(JS_PublicKey.getInstance(publicKey), JS_PrivateKey.getInstance(privateKey));
            publicKey.e();
            privateKey.e();
            return result;
        } catch (e ex) {
            throw new IllegalStateException(ex.getMessage());
        } catch (java.security.GeneralSecurityException ex) {
            throw new IllegalStateException(ex.getMessage());
        }
    }

    void releaseResources() {
    }
}
