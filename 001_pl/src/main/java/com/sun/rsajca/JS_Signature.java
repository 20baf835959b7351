/*
 * Signs and verifies by forwarding every call to a java.security.Signature from the SunRsaSign
 * provider, named after the "digest/cipher" algorithm string. Keys given to the init methods are
 * re-encoded and rebuilt through a KeyFactory for the key algorithm, so the delegate receives keys
 * made by that factory rather than the caller's objects. The subclass checks parameter specs, but
 * they never change the delegate. String-keyed parameters are always refused. Update, sign and
 * verify need one of the init methods to have run first, as the delegate Signature requires.
 */
package com.sun.rsajca;

import com.sun.rsasign.bj;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.InvalidParameterException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.SignatureSpi;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

/**
 * Podpis dostawcy ("skrót/RSA" z dopełnieniem PKCS #1 typu 01); podpisuje i sprawdza podpis JDK
 * (dostawca SunRsaSign, algorytm "skrótwithRSA").
 */
public abstract class JS_Signature extends SignatureSpi {

    private final String keyAlgorithm;
    private final Signature signature;

    /**
     * @param transformation pełna nazwa przekształcenia, np. "MD2/RSA/PKCS1Block01Pad"
     * @param algorithm skrót i szyfr, np. "MD2/RSA"
     * @param keyAlgorithm algorytm klucza
     */
    protected JS_Signature(String transformation, String algorithm, String keyAlgorithm)
            throws NoSuchAlgorithmException {
        this.keyAlgorithm = keyAlgorithm;
        // For "MD5/RSA" the slash is at index 3, giving "MD5withRSA". A string without '/' makes
        // indexOf return -1, and substring then throws.
        int slash = algorithm.indexOf('/');
        String name = algorithm.substring(0, slash) + "with" + algorithm.substring(slash + 1);
        try {
            this.signature = Signature.getInstance(name, "SunRsaSign");
        } catch (NoSuchProviderException ex) {
            throw new NoSuchAlgorithmException(ex.getMessage());
        }
    }

    protected abstract bj getSystemParameters(AlgorithmParameterSpec params)
            throws InvalidAlgorithmParameterException;

    protected abstract int[] getSignatureParameters(AlgorithmParameterSpec params)
            throws InvalidAlgorithmParameterException;

    protected abstract String getSubclassName();

    protected void engineInitVerify(PublicKey publicKey) throws InvalidKeyException {
        try {
            // The public key's encoding is read as X.509 SubjectPublicKeyInfo. A missing factory
            // or undecodable bytes become an InvalidKeyException with the same message.
            signature.initVerify(KeyFactory.getInstance(keyAlgorithm)
                    .generatePublic(new X509EncodedKeySpec(publicKey.getEncoded())));
        } catch (java.security.GeneralSecurityException ex) {
            throw new InvalidKeyException(ex.getMessage());
        }
    }

    protected void engineInitSign(PrivateKey privateKey) throws InvalidKeyException {
        try {
            // Same rebuild for the private key, whose encoding is read as PKCS#8.
            signature.initSign(KeyFactory.getInstance(keyAlgorithm)
                    .generatePrivate(new PKCS8EncodedKeySpec(privateKey.getEncoded())));
        } catch (java.security.GeneralSecurityException ex) {
            throw new InvalidKeyException(ex.getMessage());
        }
    }

    protected void engineUpdate(byte b) throws SignatureException {
        signature.update(b);
    }

    protected void engineUpdate(byte[] b, int off, int len) throws SignatureException {
        signature.update(b, off, len);
    }

    protected byte[] engineSign() throws SignatureException {
        return signature.sign();
    }

    protected boolean engineVerify(byte[] sigBytes) throws SignatureException {
        return signature.verify(sigBytes);
    }

    protected void engineSetParameter(AlgorithmParameterSpec params) throws InvalidAlgorithmParameterException {
        // Validation only: both results are discarded and the delegate is not reconfigured, so an
        // accepted spec leaves signing as it was.
        getSystemParameters(params);
        getSignatureParameters(params);
    }

    protected void engineSetParameter(String param, Object value) throws InvalidParameterException {
        // The message is the subclass name, a colon and the parameter name.
        throw new InvalidParameterException(getSubclassName() + ": " + param);
    }

    protected Object engineGetParameter(String param) throws InvalidParameterException {
        throw new InvalidParameterException(getSubclassName() + ": " + param);
    }

    void releaseResources() {
    }
}
