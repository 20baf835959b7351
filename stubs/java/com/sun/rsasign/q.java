/*
 * Zastępuje klasę com.sun.rsasign.q (obiekt klucza prywatnego RSA) zaciemnionej biblioteki RSA JSAFE
 * dostawcy com.sun.rsajca; klucz przechowuje i przelicza JDK (java.security.KeyFactory "RSA").
 */
package com.sun.rsasign;

public class q extends KluczRsa {

    /** Nowy, pusty obiekt klucza prywatnego danego algorytmu i wykonania. */
    public static q a(String algorytm, String wykonanie) throws e {
        if (!"RSA".equals(algorytm)) {
            throw new e("Nieobsługiwany algorytm: " + algorytm);
        }
        return new q();
    }
}
