/*
 * Zastepnik (stand-in) zaciemnionej klasy org.mozilla.jss.kb biblioteki ASN.1 JSS, ktorej nie da sie
 * pozyskac: szablon EXPLICIT (w JSS: EXPLICIT.Template). Kodowanie DER przez Der.
 */
package org.mozilla.jss;

import java.io.IOException;
import java.io.InputStream;

/**
 * inny is ignored and the tag read is never checked; JSS checks the header against that tag and
 * uses it.
 */
public class kb implements j {

    private final fc znacznik;
    private final j wewnetrzny;

    public kb(fc znacznik, j wewnetrzny) {
        this.znacznik = znacznik;
        this.wewnetrzny = wewnetrzny;
    }

    public boolean a(fc inny) {
        return inny.equals(znacznik);
    }

    public l a(InputStream in) throws c, IOException {
        return a(znacznik, in);
    }

    public l a(fc inny, InputStream in) throws c, IOException {
        Der.Tlv t = Der.czytaj(in);
        java.util.List el = Der.elementy(t.tresc);
        if (el.size() != 1) {
            throw new c("Bledna wartosc jawnie oznaczona");
        }
        Der.Tlv w = (Der.Tlv) el.get(0);
        return new jb(znacznik, wewnetrzny.a(w.znacznik(), w.strumien()));
    }
}
