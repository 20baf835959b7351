/*
 * Czesc wspolna zastepnikow zaciemnionych klas ASN.1 biblioteki JSS (org.mozilla.jss.*): podstawa
 * ich szablonow dekodowania (w JSS: ASN1Template). Kodowanie DER przez Der.
 */
package org.mozilla.jss;

import java.io.IOException;
import java.io.InputStream;

abstract class Szablon implements j {

    private final fc wlasny;

    Szablon(fc wlasny) {
        this.wlasny = wlasny;
    }

    /** Buduje wartosc z odczytanego elementu. */
    abstract l zbuduj(Der.Tlv t) throws c, IOException;

    public boolean a(fc znacznik) {
        return wlasny.equals(znacznik);
    }

    public l a(InputStream in) throws c, IOException {
        return a(wlasny, in);
    }

    public l a(fc znacznik, InputStream in) throws c, IOException {
        return zbuduj(Der.czytaj(in));
    }
}
