/*
 * Zastepnik (stand-in) zaciemnionej klasy org.mozilla.jss.jb biblioteki ASN.1 JSS, ktorej nie da sie
 * pozyskac: EXPLICIT (w JSS: asn1.EXPLICIT) - wartosc opakowana znacznikiem kontekstowym [n]. Kodowanie DER przez Der.
 */
package org.mozilla.jss;

import java.io.IOException;
import java.io.OutputStream;

public class jb implements l {

    private final fc znacznik;
    private final l tresc;

    public jb(fc znacznik, l tresc) {
        this.znacznik = znacznik;
        this.tresc = tresc;
    }

    /** Opakowana wartosc. */
    public l a_3() {
        return tresc;
    }

    public fc a() {
        return znacznik;
    }

    public void a(OutputStream out) throws IOException {
        a(znacznik, out);
    }

    public void a(fc inny, OutputStream out) throws IOException {
        out.write(Der.koduj(Der.klasa(inny), true, Der.numer(inny), Der.koduj(tresc)));
    }
}
