/*
 * Zastepnik (stand-in) zaciemnionej klasy org.mozilla.jss.xb biblioteki ASN.1 JSS, ktorej nie da sie
 * pozyskac: szablon SEQUENCE (w JSS: SEQUENCE.Template): pola kolejno, wymagane, opcjonalne albo z wartoscia domyslna; wynik to ac z null w miejscu brakujacych pol opcjonalnych. Kodowanie DER przez Der.
 */
package org.mozilla.jss;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class xb implements j {

    private static final class Pole {
        j szablon;
        fc znacznik;
        boolean opcjonalne;
        l domyslna;
    }

    private final List pola = new ArrayList();

    public xb() {
    }

    private void dodaj(fc znacznik, j szablon, boolean opcjonalne, l domyslna) {
        Pole p = new Pole();
        p.szablon = szablon;
        p.znacznik = znacznik;
        p.opcjonalne = opcjonalne;
        p.domyslna = domyslna;
        pola.add(p);
    }

    /** Pole wymagane. */
    public void a(j szablon) {
        dodaj(null, szablon, false, null);
    }

    /** Pole z wartoscia domyslna. */
    public void a(j szablon, l domyslna) {
        dodaj(null, szablon, false, domyslna);
    }

    /** Pole opcjonalne. */
    public void b(j szablon) {
        dodaj(null, szablon, true, null);
    }

    /** Pole opcjonalne ze znacznikiem niejawnym. */
    public void b(fc znacznik, j szablon) {
        dodaj(znacznik, szablon, true, null);
    }

    public boolean a(fc znacznik) {
        return ac.e.equals(znacznik);
    }

    public l a(InputStream in) throws c, IOException {
        return a(ac.e, in);
    }

    public l a(fc znacznik, InputStream in) throws c, IOException {
        List elementy = Der.elementy(Der.czytaj(in).tresc);
        ac wynik = new ac();
        int k = 0;
        for (int i = 0; i < pola.size(); i++) {
            Pole p = (Pole) pola.get(i);
            Der.Tlv t = k < elementy.size() ? (Der.Tlv) elementy.get(k) : null;
            boolean pasuje = t != null
                    && (p.znacznik != null ? t.znacznik().equals(p.znacznik) : p.szablon.a(t.znacznik()));
            if (pasuje) {
                wynik.a(p.szablon.a(t.znacznik(), t.strumien()));
                k++;
            } else if (p.opcjonalne) {
                wynik.a((l) null);
            } else if (p.domyslna != null) {
                wynik.a(p.domyslna);
            } else {
                throw new c("Brak wymaganego pola " + i + " ciagu");
            }
        }
        if (k < elementy.size()) {
            throw new c("Nadmiarowe pola ciagu");
        }
        return wynik;
    }
}
