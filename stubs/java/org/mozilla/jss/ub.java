/*
 * Zastepnik (stand-in) zaciemnionej klasy org.mozilla.jss.ub biblioteki ASN.1 JSS, ktorej nie da sie
 * pozyskac: szablon OCTET STRING (w JSS: OCTET_STRING.Template). Kodowanie DER przez Der.
 */
package org.mozilla.jss;

public class ub extends Szablon {

    public ub() {
        super(tb.ZNACZNIK);
    }

    l zbuduj(Der.Tlv t) {
        return new tb(t.tresc);
    }
}
