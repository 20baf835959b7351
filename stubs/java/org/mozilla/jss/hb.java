/*
 * Zastepnik (stand-in) zaciemnionej klasy org.mozilla.jss.hb biblioteki ASN.1 JSS, ktorej nie da sie
 * pozyskac: szablon CHOICE (w JSS: CHOICE.Template): pierwszy szablon pasujacy do znacznika. Kodowanie DER przez Der.
 */
package org.mozilla.jss;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class hb implements j {

    private final List szablony = new ArrayList();

    public hb() {
    }

    /** Dodaje mozliwosc wyboru. */
    public void a(j szablon) {
        szablony.add(szablon);
    }

    public boolean a(fc znacznik) {
        for (int i = 0; i < szablony.size(); i++) {
            if (((j) szablony.get(i)).a(znacznik)) {
                return true;
            }
        }
        return false;
    }

    public l a(InputStream in) throws c, IOException {
        Der.Tlv t = Der.czytaj(in);
        for (int i = 0; i < szablony.size(); i++) {
            j s = (j) szablony.get(i);
            if (s.a(t.znacznik())) {
                return new gb(s.a(t.znacznik(), t.strumien()));
            }
        }
        throw new c("Brak pasujacego wyboru");
    }

    public l a(fc znacznik, InputStream in) throws c, IOException {
        return a(in);
    }
}
