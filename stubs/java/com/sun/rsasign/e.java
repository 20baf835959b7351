/*
 * Zastępuje klasę com.sun.rsasign.e (wyjątek obiektów kluczy) zaciemnionej biblioteki RSA JSAFE
 * dostawcy com.sun.rsajca, której nie da się pozyskać.
 */
package com.sun.rsasign;

public class e extends Exception {

    private static final long serialVersionUID = 1L;

    public e(String message) {
        super(message);
    }
}
