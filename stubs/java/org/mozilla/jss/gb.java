/*
 * Zastepnik (stand-in) zaciemnionej klasy org.mozilla.jss.gb biblioteki ASN.1 JSS, ktorej nie da sie
 * pozyskac: CHOICE (w JSS: asn1.CHOICE) - wybrana wartosc. Kodowanie DER przez Der.
 */
package org.mozilla.jss;

import java.io.IOException;
import java.io.OutputStream;

public class gb implements l {

    private final l wartosc;

    public gb(l wartosc) {
        this.wartosc = wartosc;
    }

    /** Wybrana wartosc. */
    public l a_3() {
        return wartosc;
    }

    public fc a() {
        return wartosc.a();
    }

    public void a(OutputStream out) throws IOException {
        wartosc.a(out);
    }

    public void a(fc znacznik, OutputStream out) throws IOException {
        wartosc.a(znacznik, out);
    }
}
