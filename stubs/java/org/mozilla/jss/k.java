/*
 * Zaslepka (stand-in): zaciemniona klasa org.mozilla.jss.k z biblioteki ASN.1 (JSS);
 * dekodowanie wartosci z tablicy bajtow DER wedlug szablonu (w JSS: ASN1Util.decode).
 */
package org.mozilla.jss;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public class k {

    public static l a(j szablon, byte[] der) throws c {
        try {
            return szablon.a(new ByteArrayInputStream(der));
        } catch (IOException e) {
            throw new c(e.getMessage());
        }
    }

    /** Dekodowanie jednej wartosci ze strumienia (w JSS: ASN1Util.decode(template, InputStream)). */
    public static l a(j szablon, java.io.InputStream in) throws c, IOException {
        return szablon.a(in);
    }

    /** Kodowanie DER wartosci (w JSS: ASN1Util.encode). */
    public static byte[] a(l wartosc) {
        return Der.koduj(wartosc);
    }
}
