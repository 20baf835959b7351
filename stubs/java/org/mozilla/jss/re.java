/*
 * Zastepnik (stand-in) zaciemnionej klasy org.mozilla.jss.re biblioteki ASN.1 JSS, ktorej nie da sie
 * pozyskac: informacja o kluczu publicznym (w JSS: pkix.primitive.SubjectPublicKeyInfo), przechowywana w postaci zakodowanej X.509. Kodowanie DER przez Der.
 */
package org.mozilla.jss;

import java.io.IOException;
import java.io.OutputStream;

public class re implements l {

    private final byte[] kodowanie;

    public re(byte[] kodowanie) {
        this.kodowanie = kodowanie;
    }

    /** Kodowanie X.509 klucza. */
    public byte[] getEncoded() {
        return kodowanie;
    }

    public fc a() {
        return ac.e;
    }

    public void a(OutputStream out) throws IOException {
        out.write(kodowanie);
    }

    public void a(fc znacznik, OutputStream out) throws IOException {
        try {
            new g(kodowanie).a(znacznik, out);
        } catch (c e) {
            throw new IOException(e.getMessage(), e);
        }
    }
}
