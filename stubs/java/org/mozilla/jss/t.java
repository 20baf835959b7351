/*
 * Zastepnik (stand-in) zaciemnionej klasy org.mozilla.jss.t biblioteki ASN.1 JSS, ktorej nie da sie
 * pozyskac: IA5String (w JSS: asn1.IA5String). Kodowanie DER przez Der.
 */
package org.mozilla.jss;

import java.io.CharConversionException;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class t implements l {

    static final fc ZNACZNIK = new Uniwersalny(22L);

    private final String tekst;

    public t(String tekst) throws CharConversionException {
        // Only null is rejected; characters outside IA5 are kept and written as UTF-8, while JSS's
        // IA5String throws CharConversionException for them.
        if (tekst == null) {
            throw new CharConversionException("Brak tekstu");
        }
        this.tekst = tekst;
    }

    /** Szablon. */
    public static j a_4() {
        return new Szablon(ZNACZNIK) {
            l zbuduj(Der.Tlv t) throws c {
                try {
                    return new t(new String(t.tresc, StandardCharsets.UTF_8));
                } catch (CharConversionException e) {
                    throw new c(e.getMessage());
                }
            }
        };
    }

    public fc a() {
        return ZNACZNIK;
    }

    public void a(OutputStream out) throws IOException {
        a(ZNACZNIK, out);
    }

    public void a(fc znacznik, OutputStream out) throws IOException {
        Der.pisz(out, ZNACZNIK, znacznik, false, tekst.getBytes(StandardCharsets.UTF_8));
    }

    public String toString() {
        return tekst;
    }
}
