/*
 * Zastepnik (stand-in) zaciemnionej klasy org.mozilla.jss.pb biblioteki ASN.1 JSS, ktorej nie da sie
 * pozyskac: NULL (w JSS: asn1.NULL). Kodowanie DER przez Der.
 */
package org.mozilla.jss;

import java.io.IOException;
import java.io.OutputStream;

public class pb implements l {

    /** Znacznik NULL. */
    public static final fc a = new Uniwersalny(5L);

    public pb() {
    }

    public fc a() {
        return a;
    }

    public void a(OutputStream out) throws IOException {
        a(a, out);
    }

    public void a(fc znacznik, OutputStream out) throws IOException {
        Der.pisz(out, a, znacznik, false, new byte[0]);
    }
}
