/*
 * Zastepnik (stand-in) zaciemnionej klasy org.mozilla.jss.q biblioteki ASN.1 JSS, ktorej nie da sie
 * pozyskac: szablon BOOLEAN (w JSS: BOOLEAN.Template). Kodowanie DER przez Der.
 */
package org.mozilla.jss;

public class q extends Szablon {

    public q() {
        super(p.ZNACZNIK);
    }

    l zbuduj(Der.Tlv t) throws c {
        if (t.tresc.length != 1) {
            throw new c("Bledna wartosc logiczna");
        }
        return new p(t.tresc[0] != 0);
    }
}
