/*
 * Zastepnik (stand-in) zaciemnionej klasy org.mozilla.jss.ac biblioteki ASN.1 JSS, ktorej nie da sie
 * pozyskac: SEQUENCE (w JSS: asn1.SEQUENCE) - ciag wartosci, kazda z opcjonalnym znacznikiem niejawnym; wartosci null sa pomijane w zapisie. Kodowanie DER przez Der.
 */
package org.mozilla.jss;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class ac implements l {

    /** Znacznik SEQUENCE. */
    public static final fc e = new Uniwersalny(16L);

    private final List wartosci = new ArrayList();
    private final List znaczniki = new ArrayList();

    public ac() {
    }

    /** Dodaje wartosc. */
    public void a(l wartosc) {
        a((fc) null, wartosc);
    }

    /** Dodaje wartosc zapisywana z podanym znacznikiem niejawnym. */
    public void a(fc znacznik, l wartosc) {
        znaczniki.add(znacznik);
        wartosci.add(wartosc);
    }

    /** Wartosc o podanym numerze. */
    public l a(int i) {
        return (l) wartosci.get(i);
    }

    /** Liczba wartosci. */
    public int a_3() {
        return wartosci.size();
    }

    /** Usuwa wartosc o podanym numerze. */
    public void c(int i) {
        wartosci.remove(i);
        znaczniki.remove(i);
    }

    public fc a() {
        return e;
    }

    public void a(OutputStream out) throws IOException {
        a(a(), out);
    }

    public void a(fc znacznik, OutputStream out) throws IOException {
        ByteArrayOutputStream tresc = new ByteArrayOutputStream();
        for (int i = 0; i < wartosci.size(); i++) {
            l w = (l) wartosci.get(i);
            if (w == null) {
                continue;
            }
            fc z = (fc) znaczniki.get(i);
            if (z == null) {
                w.a(tresc);
            } else {
                w.a(z, tresc);
            }
        }
        Der.pisz(out, a(), znacznik, true, tresc.toByteArray());
    }
}
