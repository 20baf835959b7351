/*
 * Część wspólna zastępników com.sun.rsasign.q i com.sun.rsasign.v (obiekty kluczy RSA zaciemnionej
 * biblioteki RSA JSAFE): przechowuje klucz jako klucz JDK (java.security) i oddaje jego składniki
 * w formatach nazwanych przez wywołujących.
 */
package com.sun.rsasign;

import java.math.BigInteger;
import java.security.Key;
import java.security.KeyFactory;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.KeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAPrivateCrtKeySpec;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.security.spec.X509EncodedKeySpec;

abstract class KluczRsa {

    Key klucz;

    /** Składniki klucza w podanym formacie. */
    public byte[][] a(String format) throws e {
        if (klucz == null) {
            throw new e("Brak klucza");
        }
        if (format.equals("RSAPublicKey") && klucz instanceof RSAPublicKey) {
            RSAPublicKey k = (RSAPublicKey) klucz;
            return new byte[][] { bajty(k.getModulus()), bajty(k.getPublicExponent()) };
        }
        if (format.equals("RSAPublicKeyBER") && klucz instanceof RSAPublicKey) {
            return new byte[][] { klucz.getEncoded() };
        }
        if (format.equals("RSAPrivateKey") && klucz instanceof RSAPrivateKey) {
            RSAPrivateKey k = (RSAPrivateKey) klucz;
            return new byte[][] { bajty(k.getModulus()), bajty(k.getPrivateExponent()) };
        }
        if (format.equals("RSAPrivateKeyCRT") && klucz instanceof RSAPrivateCrtKey) {
            RSAPrivateCrtKey k = (RSAPrivateCrtKey) klucz;
            return new byte[][] { bajty(k.getModulus()), bajty(k.getPublicExponent()), bajty(k.getPrivateExponent()),
                    bajty(k.getPrimeP()), bajty(k.getPrimeQ()), bajty(k.getPrimeExponentP()),
                    bajty(k.getPrimeExponentQ()), bajty(k.getCrtCoefficient()) };
        }
        if (format.equals("RSAPrivateKeyBER") && klucz instanceof RSAPrivateKey) {
            return new byte[][] { klucz.getEncoded() };
        }
        throw new e("Nieobsługiwany format klucza: " + format);
    }

    /** Ustawia klucz ze składników w podanym formacie. */
    public void a(String format, byte[][] dane) throws e {
        KeySpec spec;
        if (format.equals("RSAPublicKey")) {
            spec = new RSAPublicKeySpec(liczba(dane[0]), liczba(dane[1]));
        } else if (format.equals("RSAPublicKeyBER")) {
            spec = new X509EncodedKeySpec(dane[0]);
        } else if (format.equals("RSAPrivateKey")) {
            spec = new RSAPrivateKeySpec(liczba(dane[0]), liczba(dane[1]));
        } else if (format.equals("RSAPrivateKeyCRT")) {
            spec = new RSAPrivateCrtKeySpec(liczba(dane[0]), liczba(dane[1]), liczba(dane[2]), liczba(dane[3]),
                    liczba(dane[4]), liczba(dane[5]), liczba(dane[6]), liczba(dane[7]));
        } else if (format.equals("RSAPrivateKeyBER")) {
            spec = new PKCS8EncodedKeySpec(dane[0]);
        } else {
            throw new e("Nieobsługiwany format klucza: " + format);
        }
        try {
            KeyFactory kf = KeyFactory.getInstance("RSA");
            klucz = format.startsWith("RSAPublic") ? (Key) kf.generatePublic(spec) : (Key) kf.generatePrivate(spec);
        } catch (Exception ex) {
            throw new e(ex.getMessage());
        }
    }

    /** Zwalnia obiekt klucza (klucz JDK zostaje; zwalnia go odśmiecacz). */
    public void e() {
    }

    private static byte[] bajty(BigInteger b) {
        byte[] t = b.toByteArray();
        if (t.length > 1 && t[0] == 0) {
            byte[] r = new byte[t.length - 1];
            System.arraycopy(t, 1, r, 0, r.length);
            return r;
        }
        return t;
    }

    private static BigInteger liczba(byte[] t) {
        return new BigInteger(1, t);
    }
}
