/*
 * Zastepnik (stand-in) zaciemnionej klasy org.mozilla.jss.wb biblioteki ASN.1 JSS, ktorej nie da sie
 * pozyskac: szablon SEQUENCE OF / SET OF (w JSS: SEQUENCE.OF_Template, SET.OF_Template); wynik to ac. Kodowanie DER przez Der.
 */
package org.mozilla.jss;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class wb implements j {

    private final j element;

    public wb(j element) {
        this.element = element;
    }

    public boolean a(fc znacznik) {
        // Matches SET and SEQUENCE; each JSS template matches only one.
        return ac.e.equals(znacznik) || zb.a.equals(znacznik);
    }

    public l a(InputStream in) throws c, IOException {
        return a(ac.e, in);
    }

    public l a(fc znacznik, InputStream in) throws c, IOException {
        List elementy = Der.elementy(Der.czytaj(in).tresc);
        ac wynik = new ac();
        for (int i = 0; i < elementy.size(); i++) {
            Der.Tlv t = (Der.Tlv) elementy.get(i);
            wynik.a(element.a(t.znacznik(), t.strumien()));
        }
        return wynik;
    }
}
