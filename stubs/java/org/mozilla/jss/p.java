/*
 * Zastepnik (stand-in) zaciemnionej klasy org.mozilla.jss.p biblioteki ASN.1 JSS, ktorej nie da sie
 * pozyskac: BOOLEAN (w JSS: asn1.BOOLEAN). Kodowanie DER przez Der.
 */
package org.mozilla.jss;

import java.io.IOException;
import java.io.OutputStream;

public class p implements l {

    static final fc ZNACZNIK = new Uniwersalny(1L);

    private final boolean wartosc;

    public p(boolean wartosc) {
        this.wartosc = wartosc;
    }

    /** Wartosc. */
    public boolean a_3() {
        return wartosc;
    }

    /** Szablon BOOLEAN. */
    public static q b() {
        return new q();
    }

    public fc a() {
        return ZNACZNIK;
    }

    public void a(OutputStream out) throws IOException {
        a(ZNACZNIK, out);
    }

    public void a(fc znacznik, OutputStream out) throws IOException {
        Der.pisz(out, ZNACZNIK, znacznik, false, new byte[] { (byte) (wartosc ? 0xFF : 0x00) });
    }
}
