/*
 * Zastepnik (stand-in) zaciemnionej klasy org.mozilla.jss.Szablon biblioteki ASN.1 JSS, ktorej nie da sie
 * pozyskac: wspolna czesc szablonow dekodowania (w JSS: ASN1Template) tych zastepnikow. Kodowanie DER przez Der.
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
