/*
 * Zastepnik (stand-in) zaciemnionej klasy org.mozilla.jss.zd biblioteki ASN.1 JSS, ktorej nie da sie
 * pozyskac: identyfikator algorytmu (w JSS: pkix.primitive.AlgorithmIdentifier): identyfikator i parametry (dowolne, opcjonalne). Kodowanie DER przez Der.
 */
package org.mozilla.jss;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

public class zd implements l {

    private final rb identyfikator;
    private final l parametry;

    public zd(rb identyfikator, l parametry) {
        this.identyfikator = identyfikator;
        this.parametry = parametry;
    }

    /** Identyfikator algorytmu. */
    public rb a_3() {
        return identyfikator;
    }

    /** Szablon identyfikatora algorytmu. */
    public static j c() {
        return new Szablon(ac.e) {
            l zbuduj(Der.Tlv t) throws c, IOException {
                List el = Der.elementy(t.tresc);
                if (el.isEmpty() || el.size() > 2) {
                    throw new c("Bledny identyfikator algorytmu");
                }
                Der.Tlv id = (Der.Tlv) el.get(0);
                l par = el.size() == 2 ? new g(((Der.Tlv) el.get(1)).calosc) : null;
                return new zd((rb) rb.e().a(id.znacznik(), id.strumien()), par);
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
        s.a(parametry);
        s.a(znacznik, out);
    }
}
