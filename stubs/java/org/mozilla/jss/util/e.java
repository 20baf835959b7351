/*
 * Zastepnik (stand-in) zaciemnionej klasy org.mozilla.jss.util.e biblioteki JSS, ktorej nie da sie
 * pozyskac: wyjatek operacji nieobslugiwanej dla danego rodzaju danych.
 */
package org.mozilla.jss.util;

public class e extends Exception {

    private static final long serialVersionUID = 1L;

    public e(String komunikat) {
        super(komunikat);
    }
}
