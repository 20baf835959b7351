/*
 * Zaslepka (stand-in): zaciemniona klasa org.mozilla.jss.c z biblioteki ASN.1 (JSS) dolaczonej do
 * biblioteki podpisu; blad dekodowania ASN.1/BER (w JSS: InvalidBERException).
 */
package org.mozilla.jss;

public class c extends Exception {

    public c(String komunikat) {
        super(komunikat);
    }
}
