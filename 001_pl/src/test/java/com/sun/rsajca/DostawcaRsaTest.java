package com.sun.rsajca;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.DSAPublicKeySpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPrivateCrtKeySpec;
import java.security.spec.RSAPublicKeySpec;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Dostawca com.sun.rsajca: podpisy MD5/MD2 z RSA, fabryka kluczy i generator par kluczy.
 */
public class DostawcaRsaTest {

    private static final byte[] DANE = "Wniosek INF-D-P".getBytes(StandardCharsets.UTF_8);

    private static Provider dostawca;
    private static KeyPair para;

    @BeforeClass
    public static void przygotuj() throws Exception {
        dostawca = new Provider();
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", dostawca);
        generator.initialize(1024);
        para = generator.generateKeyPair();
    }

    @Test
    public void podpisMd5ZRsaSprawdzaSieKluczemPublicznym() throws Exception {
        assertTrue(para.getPrivate() instanceof JSA_RSAPrivateKey);
        assertTrue(para.getPublic() instanceof JSA_RSAPublicKey);

        Signature podpis = Signature.getInstance("MD5withRSA", dostawca);
        podpis.initSign(para.getPrivate());
        podpis.update(DANE);
        byte[] wynik = podpis.sign();

        Signature sprawdzenie = Signature.getInstance("MD5withRSA", dostawca);
        sprawdzenie.initVerify(para.getPublic());
        sprawdzenie.update(DANE);
        assertTrue(sprawdzenie.verify(wynik));

        // ten sam podpis sprawdza JDK, a dla zmienionych danych podpis się nie zgadza
        Signature jdk = Signature.getInstance("MD5withRSA", "SunRsaSign");
        jdk.initVerify(KeyFactory.getInstance("RSA").generatePublic(
                new java.security.spec.X509EncodedKeySpec(para.getPublic().getEncoded())));
        jdk.update(DANE);
        assertTrue(jdk.verify(wynik));
        sprawdzenie.initVerify(para.getPublic());
        sprawdzenie.update("inne dane".getBytes(StandardCharsets.UTF_8));
        assertFalse(sprawdzenie.verify(wynik));
    }

    @Test
    public void fabrykaOddajeSkladnikiKluczaIPrzenosiKluczeInnychDostawcow() throws Exception {
        KeyFactory fabryka = KeyFactory.getInstance("RSA", dostawca);
        RSAPrivateCrtKeySpec crt = (RSAPrivateCrtKeySpec) fabryka.getKeySpec(para.getPrivate(), RSAPrivateCrtKeySpec.class);
        RSAPublicKeySpec pub = (RSAPublicKeySpec) fabryka.getKeySpec(para.getPublic(), RSAPublicKeySpec.class);
        assertEquals(pub.getModulus(), crt.getModulus());
        assertEquals(BigInteger.valueOf(65537), crt.getPublicExponent());
        // składniki klucza: n = p * q
        assertEquals(crt.getModulus(), crt.getPrimeP().multiply(crt.getPrimeQ()));

        // klucz JDK przeniesiony do dostawcy ma te same składniki
        KeyPairGenerator jdk = KeyPairGenerator.getInstance("RSA", "SunRsaSign");
        jdk.initialize(1024);
        KeyPair obca = jdk.generateKeyPair();
        PrivateKey przeniesiony = (PrivateKey) fabryka.translateKey(obca.getPrivate());
        assertTrue(przeniesiony instanceof JSA_RSAPrivateKey);
        assertEquals(((RSAPrivateCrtKey) obca.getPrivate()).getPrimeP(), ((RSAPrivateCrtKey) przeniesiony).getPrimeP());
        assertArrayEquals(obca.getPrivate().getEncoded(), przeniesiony.getEncoded());
        RSAPublicKey publiczny = (RSAPublicKey) fabryka.generatePublic(
                new RSAPublicKeySpec(((RSAPublicKey) obca.getPublic()).getModulus(), BigInteger.valueOf(65537)));
        assertEquals(obca.getPublic(), publiczny);
    }

    @Test
    public void fabrykaOdrzucaSpecyfikacjeInnegoAlgorytmu() throws Exception {
        KeyFactory fabryka = KeyFactory.getInstance("RSA", dostawca);
        try {
            fabryka.generatePublic(new DSAPublicKeySpec(BigInteger.ONE, BigInteger.ONE, BigInteger.ONE, BigInteger.ONE));
            fail();
        } catch (InvalidKeySpecException e) {
            assertEquals("Key spec not RSA.", e.getMessage());
        }
    }

    @Test
    public void generatorOdrzucaZbytDuzyWykladnikPubliczny() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", dostawca);
        try {
            generator.initialize(new RSAGenParameterSpec(1024, BigInteger.ONE.shiftLeft(31)));
            fail();
        } catch (InvalidAlgorithmParameterException e) {
            assertEquals("Public exponent too big.", e.getMessage());
        }
        generator.initialize(new RSAGenParameterSpec(512, BigInteger.valueOf(3)));
        KeyPair mala = generator.generateKeyPair();
        assertEquals(512, ((RSAPublicKey) mala.getPublic()).getModulus().bitLength());
        assertEquals(BigInteger.valueOf(3), ((RSAPublicKey) mala.getPublic()).getPublicExponent());
    }
}
