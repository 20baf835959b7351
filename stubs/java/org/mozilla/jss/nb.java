/*
 * Zastepnik (stand-in) zaciemnionej klasy org.mozilla.jss.nb biblioteki ASN.1 JSS, ktorej nie da sie
 * pozyskac: szablon INTEGER (w JSS: INTEGER.Template). Kodowanie DER przez Der.
 */
package org.mozilla.jss;

public class nb extends Szablon {

    public nb() {
        super(pe.ZNACZNIK);
    }

    l zbuduj(Der.Tlv t) throws c {
        if (t.tresc.length == 0) {
            throw new c("Pusta liczba");
        }
        return new pe(t.tresc);
    }
}
