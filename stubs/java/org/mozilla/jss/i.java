/*
 * Zastepnik (stand-in) zaciemnionej klasy org.mozilla.jss.i biblioteki ASN.1 JSS, ktorej nie da sie
 * pozyskac: naglowek elementu (znacznik i dlugosc tresci) odczytany ze strumienia; tresc zostaje w strumieniu. Kodowanie DER przez Der.
 */
package org.mozilla.jss;

import java.io.IOException;
import java.io.InputStream;

public class i {

    private final Der.Naglowek naglowek;

    public i(InputStream in) throws c, IOException {
        naglowek = Der.naglowek(in);
    }

    /** Znacznik. */
    public fc b() {
        return naglowek.tlv.znacznik();
    }

    /** Dlugosc tresci. */
    public int c() {
        return (int) naglowek.numerDlugosci;
    }

    /** Bajty naglowka. */
    public byte[] e() {
        return naglowek.naglowek;
    }
}
