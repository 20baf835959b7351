/*
 * Zastepnik (stand-in) zaciemnionej klasy org.mozilla.jss.pe biblioteki ASN.1 JSS, ktorej nie da sie
 * pozyskac: INTEGER (w JSS: asn1.INTEGER, liczba BigInteger). Kodowanie DER przez Der.
 */
package org.mozilla.jss;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;

public class pe extends BigInteger implements l {

    private static final long serialVersionUID = 1L;

    static final fc ZNACZNIK = new Uniwersalny(2L);

    public pe(long wartosc) {
        super(String.valueOf(wartosc));
    }

    public pe(String wartosc) {
        super(wartosc);
    }

    public pe(BigInteger wartosc) {
        super(wartosc.toByteArray());
    }

    pe(byte[] dopelnienie) {
        super(dopelnienie);
    }

    /** Szablon INTEGER. */
    public static j d() {
        return new nb();
    }

    public fc a() {
        return ZNACZNIK;
    }

    public void a(OutputStream out) throws IOException {
        a(ZNACZNIK, out);
    }

    public void a(fc znacznik, OutputStream out) throws IOException {
        Der.pisz(out, ZNACZNIK, znacznik, false, toByteArray());
    }
}
