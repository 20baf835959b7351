/*
 * Zastępuje klasę com.sun.rsasign.v (obiekt klucza publicznego RSA) zaciemnionej biblioteki RSA JSAFE
 * dostawcy com.sun.rsajca; klucz przechowuje i przelicza JDK (java.security.KeyFactory "RSA").
 */
package com.sun.rsasign;

public class v extends KluczRsa {

    /** Nowy, pusty obiekt klucza publicznego danego algorytmu i wykonania. */
    public static v a(String algorytm, String wykonanie) throws e {
        if (!"RSA".equals(algorytm)) {
            throw new e("Nieobsługiwany algorytm: " + algorytm);
        }
        return new v();
    }
}
