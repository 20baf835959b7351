/*
 * Zastepnik (stand-in) zaciemnionej klasy org.mozilla.jss.tb biblioteki ASN.1 JSS, ktorej nie da sie
 * pozyskac: OCTET STRING (w JSS: asn1.OCTET_STRING). Kodowanie DER przez Der.
 */
package org.mozilla.jss;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;

public class tb implements l {

    static final fc ZNACZNIK = new Uniwersalny(4L);

    private final byte[] bajty;

    public tb(byte[] bajty) {
        this.bajty = bajty;
    }

    /** Bajty. */
    public byte[] a_3() {
        return bajty;
    }

    /** Szablon OCTET STRING. */
    public static j b() {
        return new ub();
    }

    /** Wartosc OCTET STRING zapisana w tych bajtach (np. w wartosci rozszerzenia certyfikatu). */
    public l c() throws c {
        try {
            return new ub().a(new ByteArrayInputStream(bajty));
        } catch (IOException e) {
            throw new c(e.getMessage());
        }
    }

    public fc a() {
        return ZNACZNIK;
    }

    public void a(OutputStream out) throws IOException {
        a(ZNACZNIK, out);
    }

    public void a(fc znacznik, OutputStream out) throws IOException {
        Der.pisz(out, ZNACZNIK, znacznik, false, bajty);
    }
}
