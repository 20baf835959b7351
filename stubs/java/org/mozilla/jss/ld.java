/*
 * Zastepnik (stand-in) zaciemnionej klasy org.mozilla.jss.ld biblioteki ASN.1 JSS, ktorej nie da sie
 * pozyskac: szablon SignedData (w JSS: SignedData.Template): wersja, algorytmy skrotu, tresc, [0] certyfikaty, [1] listy odwolan, informacje o podpisujacych. Kodowanie DER przez Der.
 */
package org.mozilla.jss;

import java.io.IOException;
import java.util.List;

public class ld extends Szablon {

    public ld() {
        super(ac.e);
    }

    l zbuduj(Der.Tlv t) throws c, IOException {
        List el = Der.elementy(t.tresc);
        if (el.size() < 4) {
            throw new c("Bledne SignedData");
        }
        Der.Tlv tr = (Der.Tlv) el.get(2);
        sc tresc = (sc) sc.e().a(tr.znacznik(), tr.strumien());
        zb certyfikaty = new zb();
        // Only [0] certificates are read; [1] CRLs are dropped, though JSS SignedData keeps them.
        for (int i = 3; i < el.size() - 1; i++) {
            Der.Tlv w = (Der.Tlv) el.get(i);
            if (w.klasa == 0x80 && w.numer == 0) {
                List certy = Der.elementy(w.tresc);
                for (int n = 0; n < certy.size(); n++) {
                    certyfikaty.a(new md(((Der.Tlv) certy.get(n)).calosc));
                }
            }
        }
        return new kd(t.calosc, tresc, certyfikaty);
    }
}
