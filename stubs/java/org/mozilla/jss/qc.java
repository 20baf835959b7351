/*
 * Zastepnik (stand-in) zaciemnionej klasy org.mozilla.jss.qc biblioteki ASN.1 JSS, ktorej nie da sie
 * pozyskac: atrybut (w JSS: pkix.primitive.Attribute): typ i zbior wartosci. Kodowanie DER przez Der.
 */
package org.mozilla.jss;

import java.io.IOException;
import java.io.OutputStream;

public class qc implements l {

    private final rb typ;
    private final zb wartosci;

    public qc(rb typ, zb wartosci) {
        this.typ = typ;
        this.wartosci = wartosci;
    }

    /** Typ atrybutu. */
    public rb a_3() {
        return typ;
    }

    /** Wartosci atrybutu. */
    public zb b() {
        return wartosci;
    }

    public fc a() {
        return ac.e;
    }

    public void a(OutputStream out) throws IOException {
        a(ac.e, out);
    }

    public void a(fc znacznik, OutputStream out) throws IOException {
        ac s = new ac();
        s.a(typ);
        s.a(wartosci);
        s.a(znacznik, out);
    }
}
