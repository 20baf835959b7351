/*
 * Zastepnik (stand-in) zaciemnionej klasy org.mozilla.jss.f biblioteki ASN.1 JSS, ktorej nie da sie
 * pozyskac: wyjatek usuwania ostatniego elementu ciagu danych. Kodowanie DER przez Der.
 */
package org.mozilla.jss;

public class f extends Exception {

    private static final long serialVersionUID = 1L;

    public f() {
        super();
    }
}
