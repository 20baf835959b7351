/*
 * Zastepnik (stand-in) zaciemnionej klasy org.mozilla.jss.td biblioteki ASN.1 JSS, ktorej nie da sie
 * pozyskac: rozszerzenie certyfikatu (w JSS: pkix.cert.Extension): identyfikator, krytycznosc, wartosc. Kodowanie DER przez Der.
 */
package org.mozilla.jss;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

public class td implements l {

    private final rb identyfikator;
    private final boolean krytyczne;
    private final tb wartosc;

    public td(rb identyfikator, boolean krytyczne, tb wartosc) {
        this.identyfikator = identyfikator;
        this.krytyczne = krytyczne;
        this.wartosc = wartosc;
    }

    /** Identyfikator rozszerzenia. */
    public rb a_3() {
        return identyfikator;
    }

    /** Wartosc rozszerzenia. */
    public tb c() {
        return wartosc;
    }

    /** Szablon rozszerzenia. */
    public static j d() {
        return new Szablon(ac.e) {
            l zbuduj(Der.Tlv t) throws c, IOException {
                List el = Der.elementy(t.tresc);
                if (el.size() < 2) {
                    throw new c("Bledne rozszerzenie");
                }
                Der.Tlv id = (Der.Tlv) el.get(0);
                // Any count of two or more elements is accepted, with the last taken as the value
                // and a criticality flag read only at exactly three; JSS's Extension template
                // rejects other shapes.
                Der.Tlv ostatni = (Der.Tlv) el.get(el.size() - 1);
                boolean kryt = false;
                if (el.size() == 3) {
                    Der.Tlv k = (Der.Tlv) el.get(1);
                    kryt = ((p) p.b().a(k.znacznik(), k.strumien())).a_3();
                }
                return new td((rb) rb.e().a(id.znacznik(), id.strumien()), kryt,
                        (tb) tb.b().a(ostatni.znacznik(), ostatni.strumien()));
            }
        };
    }

    public fc a() {
        return ac.e;
    }

    public void a(OutputStream out) throws IOException {
        a(ac.e, out);
    }

    public void a(fc znacznik, OutputStream out) throws IOException {
        ac s = new ac();
        s.a(identyfikator);
        if (krytyczne) {
            s.a(new p(true));
        }
        s.a(wartosc);
        s.a(znacznik, out);
    }
}
