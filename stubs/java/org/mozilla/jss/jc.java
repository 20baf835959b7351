/*
 * Zastepnik (stand-in) zaciemnionej klasy org.mozilla.jss.jc biblioteki ASN.1 JSS, ktorej nie da sie
 * pozyskac: GeneralizedTime (w JSS: asn1.GeneralizedTime), czas UTC w postaci yyyyMMddHHmmssZ. Kodowanie DER przez Der.
 */
package org.mozilla.jss;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class jc implements l {

    static final fc ZNACZNIK = new Uniwersalny(24L);

    private final Date czas;

    public jc(Date czas) {
        this.czas = czas;
    }

    /** Czas z tekstu yyyyMMddHHmmssZ zapisanego w bajtach. */
    public jc(byte[] tekst) throws ParseException {
        this(format().parse(new String(tekst, StandardCharsets.US_ASCII)));
    }

    private static SimpleDateFormat format() {
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss'Z'");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f;
    }

    /** Czas. */
    public Date a_3() {
        return czas;
    }

    /** Szablon GeneralizedTime. */
    public static j a_4() {
        return new Szablon(ZNACZNIK) {
            l zbuduj(Der.Tlv t) throws c {
                try {
                    return new jc(t.tresc);
                } catch (ParseException e) {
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
        Der.pisz(out, ZNACZNIK, znacznik, false, format().format(czas).getBytes(StandardCharsets.US_ASCII));
    }
}
