/*
 * Zastepnik (stand-in) zaciemnionej klasy org.mozilla.jss.util.g biblioteki JSS, ktorej nie da sie
 * pozyskac: asercje (w JSS: util.Assert).
 */
package org.mozilla.jss.util;

public class g {

    private g() {
    }

    /** Rzuca AssertionError, gdy warunek nie jest spelniony. */
    public static void a(boolean warunek) {
        if (!warunek) {
            throw new AssertionError();
        }
    }

    /** Miejsce, do ktorego wykonanie nie powinno dojsc: rzuca AssertionError z komunikatem. */
    public static void a(String komunikat) {
        throw new AssertionError(komunikat);
    }
}
