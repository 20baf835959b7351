/*
 * Zastepnik (stand-in) zaciemnionej klasy org.mozilla.jss.sc biblioteki ASN.1 JSS, ktorej nie da sie
 * pozyskac: ContentInfo CMS/PKCS #7 (w JSS: pkcs7.ContentInfo): typ i tresc [0] EXPLICIT. Kodowanie DER przez Der.
 */
package org.mozilla.jss;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

public class sc implements l {

    /** Typ tresci: dane podpisane (PKCS #7 signedData). */
    static final rb SIGNED_DATA = new rb("1.2.840.113549.1.7.2");

    private final rb typ;
    private final g tresc;

    public sc(rb typ, g tresc) {
        this.typ = typ;
        this.tresc = tresc;
    }

    /** Szablon ContentInfo. */
    public static j e() {
        return new Szablon(ac.e) {
            l zbuduj(Der.Tlv t) throws c, IOException {
                List el = Der.elementy(t.tresc);
                if (el.isEmpty() || el.size() > 2) {
                    throw new c("Bledny ContentInfo");
                }
                Der.Tlv id = (Der.Tlv) el.get(0);
                g tr = null;
                if (el.size() == 2) {
                    List w = Der.elementy(((Der.Tlv) el.get(1)).tresc);
                    if (w.size() != 1) {
                        throw new c("Bledna tresc ContentInfo");
                    }
                    tr = new g(((Der.Tlv) w.get(0)).calosc);
                }
                return new sc((rb) rb.e().a(id.znacznik(), id.strumien()), tr);
            }
        };
    }

    /** Tresc zdekodowana wedlug typu: dane podpisane jako kd, inne jako ANY; null, gdy brak tresci. */
    public l c() throws c {
        if (tresc == null) {
            return null;
        }
        // Only signedData is decoded. JSS ContentInfo also decodes data, enveloped, digested and
        // encrypted types, which stay ANY here.
        if (SIGNED_DATA.equals(typ)) {
            return tresc.a(new ld());
        }
        return tresc;
    }

    /** Tresc (ANY) albo null. */
    public g d() {
        return tresc;
    }

    public fc a() {
        return ac.e;
    }

    public void a(OutputStream out) throws IOException {
        a(ac.e, out);
    }

    public void a(fc znacznik, OutputStream out) throws IOException {
        ac s = new ac();
        s.a(typ);
        if (tresc != null) {
            s.a(new jb(new fc(0L), tresc));
        }
        s.a(znacznik, out);
    }
}
